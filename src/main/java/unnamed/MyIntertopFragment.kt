/*
 * Connects the view to MyIntertopViewModel: clicks and swipe-to-refresh call into the view model,
 * LiveData and the banner flow are observed for the view's lifetime, and the
 * "phone_verification_result" fragment result is passed on to the view model. Once the observers
 * are registered, it starts the initial loads, and paged content loads only when the feature flag
 * is enabled. When the view is destroyed, it releases the player and the media cache and clears
 * both holder references.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class MyIntertopFragment : BaseFragment2(R.layout.fragment_my_intertop) {
    override val screenName = "MyIntertopFragment"

    val binding: FragmentMyIntertopBinding by viewBinding(FragmentMyIntertopBinding::bind)
    var adapter: ContentAdapter? = null
    var tabListener: TabSelectionListener2? = null
    val helper by lazy { MetadataHelper(this) }

    val viewModel: MyIntertopViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this)

        binding.searchButton.setOnClickListener { viewModel.onCategorySearchClick() }
        binding.actionButton.setOnClickListener { viewModel.emitElement(IntertopVerificationScreen) }
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadTabs(isRefresh = true) }

        viewModel.categories.observe(viewLifecycleOwner) { }

        viewModel.tabInfo.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
        }

        viewModel.updates.observe(viewLifecycleOwner) { }
        viewModel.wallpaperMessage.observe(viewLifecycleOwner) { }
        viewModel.conversations.observe(viewLifecycleOwner) { }
        viewModel.events.observe(viewLifecycleOwner) { }

        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and the
        // launched coroutine is cancelled when the view lifecycle is destroyed.
        viewModel.bannersFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { }
            .launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        setFragmentResultListener("phone_verification_result") { _, bundle ->
            viewModel.onPhoneVerificationResult(bundle)
        }

        binding.toolbarLayout.clearInsets()
        binding.afterTab.applyPaddingInsetsOnce()

        // These loads run on every onViewCreated, so each view recreation requests banners and the
        // wallpaper message again.
        viewModel.loadBanners()
        if (viewModel.featureFlag.isEnabled()) {
            viewModel.loadPagedContent()
        }
        viewModel.loadWallpaperMessage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Free the shared player and its media cache together with the view.
        PlayerHolder.player?.release()
        // Nulling after release means a second onDestroyView skips release through the safe calls
        // instead of releasing the same player twice.
        PlayerHolder.player = null
        MediaCacheHolder.cache?.release()
        MediaCacheHolder.cache = null
    }
}
