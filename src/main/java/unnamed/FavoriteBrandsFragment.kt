package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

/**
 * The brands the user follows or hides (a favourites section): header from the section's card,
 * a tab for each list, the brands two a row with a button to take one off, and a button that
 * clears the tab's list.
 */
class FavoriteBrandsFragment : BaseFragment(R.layout.fragment_favorite_brands) {

    override val screenName = "FavoriteBrandsFragment"

    val binding by viewBinding(FragmentFavoriteBrandsBinding::bind)

    val viewModel: FavoriteBrandsViewModel by viewModel()

    private val navigator: Navigator by inject()

    /** The key of the tab shown (a TabKind key). */
    var tabKey: String = TabKind.OBSERVABLE.key

    private lateinit var adapter: FavoriteBrandsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        binding.title.text = args?.getString("title_text").orEmpty()
        binding.description.text = args?.getString("description").orEmpty()
        loadImage(binding.headerImage, args?.getString("url").orEmpty())
        binding.back.setOnClickListener { (requireActivity() as ActivityHost).navigateBack() }

        adapter = FavoriteBrandsAdapter { viewModel.removeBrand(tabKey, it.id ?: return@FavoriteBrandsAdapter) }
        binding.brandsList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.brandsList.adapter = adapter

        binding.tabs.removeAllTabs()
        for (kind in TabKind.entries) {
            binding.tabs.addTab(binding.tabs.newTab().setText(kind.titleRes).setTag(kind.key))
        }
        binding.tabs.getTabAt(viewModel.selectedTab)?.select()
        tabKey = binding.tabs.getTabAt(viewModel.selectedTab)?.tag as? String ?: TabKind.OBSERVABLE.key
        binding.tabs.addOnTabSelectedListener(TabSelectionListener(this))

        binding.swipeRefresh.setOnRefreshListener { viewModel.loadBrands(tabKey) }
        binding.clearButton.applyPressEffect()
        binding.clearButton.setOnClickListener { viewModel.clear(tabKey) }

        viewModel.brands.observe(viewLifecycleOwner) { brands ->
            adapter.items = brands.orEmpty().toMutableList()
            binding.emptyText.setText(TabKind.entries.find { it.key == tabKey }?.titleRes ?: TabKind.OBSERVABLE.titleRes)
            binding.emptyText.isVisible = brands.isNullOrEmpty()
        }
        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        viewModel.error.observe(viewLifecycleOwner) { message ->
            if (message.isNullOrEmpty()) return@observe
            viewModel.error.value = null
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // A brands link left for the favourites tab ("brands/<list>") selects the hidden brands'
        // tab for the UNOBSERVABLE list, else the followed ones', and reloads; it is cleared then.
        navigator.wishlistDeepLinkPath.asLiveData().observe(viewLifecycleOwner) { link ->
            if (link != null && link.startsWith("brands")) {
                val parts = link.split("/")
                if (parts.size > 1 && parts[1] == TabKind.UNOBSERVABLE.key) {
                    binding.tabs.getTabAt(1)?.select()
                } else {
                    binding.tabs.getTabAt(0)?.select()
                }
                viewModel.loadBrands(tabKey)
                navigator.wishlistDeepLinkPath.value = null
            }
        }
        viewModel.loadBrands(tabKey)
    }
}
