/*
 * Shows a paged list of messages with a loading skeleton, an empty view and a load-state footer,
 * under a text field whose left icon goes back and whose right icon is handed to the view model.
 * The view model's LiveData feed pages to the adapter and drive a loading overlay, error toasts,
 * link opening and reloads. Every observer and the load-state collector are bound to the view
 * lifecycle, so they stop when the view is destroyed. LiveData delivers its latest value on
 * observe, so calling loadData before the observers are registered loses no result.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class CommunicationFragment : BaseFragment(R.layout.fragment_communication) {

    private val TAG = "CommunicationFragment"
    private val binding by viewBinding(FragmentCommunicationBinding::bind)
    private val dialogHelper by lazy { DialogHelper(this) }
    private val viewModel: DataViewModel by viewModel()
    private var pendingMessage: String? = null

    override val screenName = TAG

    private lateinit var messageAdapter: ProductListAdapter2

    private lateinit var controller: CommunicationController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this)

        messageAdapter = ProductListAdapter2 { message ->
            viewModel.onMessageClick(message)
        }

        // The skeleton shows only while the first load (refresh) runs and nothing is listed yet;
        // collectLatest drops the handling of an older state when a newer one arrives.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            messageAdapter.loadStateFlow.collectLatest { loadStates ->
                binding.skeletonView.isVisible =
                    loadStates.refresh is LoadState.Loading && messageAdapter.itemCount == 0
            }
        }

        // Runs after each page update, so the empty view tracks the current count, including after
        // a reload that returns nothing.
        messageAdapter.addOnPagesUpdatedListener {
            binding.layoutEmpty.isVisible = messageAdapter.itemCount == 0
        }

        // The footer adapter follows the adapter's append load state
        binding.recyclerViewMessages.adapter = messageAdapter.withLoadStateFooter(ScrollStateHandler())

        with(binding) {
            // Checked once at view creation: the right icon shows only when the repository's
            // current text is non-empty.
            edtSendMessage.setRightIconVisible(viewModel.repository.currentText().isNotEmpty())
            collapsingToolbarLayout.clearInsets()
            edtSendMessage.applyPaddingInsetsOnce()
            layoutContent.attachAppBarInsets(appBarLayout)
        }

        with(binding) {
            edtSendMessage.setLeftIconClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            edtSendMessage.setRightIconClickListener { viewModel.onRightIconClick() }

            // The swipe spinner is stopped at once instead of waiting for the reload to finish.
            swipeRefreshLayout.setOnRefreshListener {
                messageAdapter.refresh()
                swipeRefreshLayout.isRefreshing = false
            }
        }

        viewModel.loadData()

        // Each new PagingData replaces the one shown before.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            messageAdapter.submitData(viewLifecycleOwner.lifecycle, items)
        }

        viewModel.state.observe(viewLifecycleOwner) { isLoading ->
            binding.refreshLoadingView.root.isVisible = isLoading
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            toast(error)
        }

        // A message's link (or the hotline's) opens through the host, in an app or the web view,
        // once: the event is cleared so that a new view of this screen does not open it again.
        viewModel.openLink.observe(viewLifecycleOwner) { link ->
            link ?: return@observe
            viewModel.openLink.set(null)
            (requireActivity() as ActivityHost).openLink(link, "")
        }

        // Any signal value makes the adapter reload its pages.
        viewModel.refreshSignal.observe(viewLifecycleOwner) {
            messageAdapter.refresh()
        }
    }
}

/** The profile's notification inbox, as NavigationActivity names it. */
typealias NotificationsFragment = CommunicationFragment
