/*
 * Shows orders as a paged list fed by OrdersViewModel. onViewCreated starts the load and feeds the
 * paging flow into an EventDayAdapter, which is chained with a footer that follows the append load
 * state. It then observes the view model's LiveData for the progress view, the order state, tapped
 * order links, render states and the selected country. Pull-to-refresh and a callback handed to
 * the adapter both reload through refresh(), while the header's left icon goes back.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.databinding.FragmentOrdersBinding

internal class OrdersFragment : BaseFragment2(R.layout.fragment_orders) {

    private val binding by viewBinding(FragmentOrdersBinding::bind)

    override val screenName: String = "OrdersFragment"

    private val viewModel: OrdersViewModel by viewModel()

    private var state: OrdersState = OrdersState.UNKNOWN

    private lateinit var ordersRecycleAdapter: EventDayAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this)

        // Loading starts before the observers below are attached; LiveData still delivers each
        // latest value to them once they become active.
        viewModel.load()

        with(binding) {
            ViewUtils2.clearInsets(collapsingToolbarLayout)
            ViewUtils2.applyPaddingInsets(headerView)

            headerView.setLeftIconClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // Set up SwipeRefreshLayout
            swipeRefreshLayout.setOnRefreshListener {
                refresh()
                // The swipe spinner is cleared at once instead of following the reload.
                swipeRefreshLayout.isRefreshing = false
            }

            val manager = LinearLayoutManager(requireContext())

            ordersRecycleAdapter = EventDayAdapter(
                requireContext(),
                viewModel.preferences.getLanguage(),
                { refresh() },
                { order -> viewModel.onOrderClick(order) }
            )

            // The collection is tied to the view lifecycle, so it stops when the view is
            // destroyed. collectLatest drops an unfinished submit when newer PagingData arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.ordersFlow.collectLatest { pagingData ->
                    ordersRecycleAdapter.submitData(pagingData)
                }
            }

            ordersRecycleView.layoutManager = manager
            val footerAdapter = ScrollStateHandler()
            // Only the append state reaches the footer, so it reflects the loading of further
            // pages at the end of the list, not the initial refresh.
            ordersRecycleAdapter.addLoadStateListener { combinedLoadStates ->
                footerAdapter.loadState = combinedLoadStates.append
            }
            ordersRecycleView.adapter = ConcatAdapter(ordersRecycleAdapter, footerAdapter)
        }

        viewModel.itemsState.observe(viewLifecycleOwner) {
            // The progress view is visible only while itemsState is true.
            binding.includedProgressBinding.root.isGone = !it
        }

        viewModel.state.observe(viewLifecycleOwner) {
            state = it
        }

        // The tapped order's link ends with its id: its details open.
        viewModel.orderLink.observe(viewLifecycleOwner) {
            (requireActivity() as ActivityHost).openOrderDetails(it.trimEnd('/').substringAfterLast('/'))
        }

        viewModel.stateHolder.observe(viewLifecycleOwner) {
            render(it)
        }

        viewModel.selectedCountry.observe(viewLifecycleOwner) {
            // This text is shown only when the selected country is Kazakhstan.
            binding.appCompatTextView2.isGone = it != SelectedCountry.KAZAKHSTAN
        }
    }

    /**
     * Only OnErrorState gets a response; null and every other state fall through with no effect.
     */
    private fun render(state: OrdersStates?) {
        when (state) {
            is OrdersStates.OnErrorState -> {
                resetToDefault()
            }
            else -> {}
        }
    }

    private fun resetToDefault() {

    }

    private fun refresh() {
        viewModel.refresh()
    }
}
