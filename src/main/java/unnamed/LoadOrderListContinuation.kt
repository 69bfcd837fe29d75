/*
 * Loads orders for one status through Paging: it clears OrdersViewModel.orders, builds a Pager of
 * 20-item pages over OrderPagingSource, caches the flow in the view model scope and writes each
 * emitted PagingData back to orders.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest

/** Coroutine body started by OrdersViewModel.loadOrderListByStatus. */
class LoadOrderListContinuation(
    val viewModel: OrdersViewModel
) {
    suspend operator fun invoke(status: String) {
        // Clearing first keeps rows from an earlier status off screen while new pages load.
        viewModel.orders.value = PagingData.empty()

        val pagingConfig = PagingConfig(pageSize = 20, enablePlaceholders = false)

        // The factory builds a new paging source each time paging asks for one.
        val pagingSource = { OrderPagingSource(
            api = viewModel.repository.api,
            status = status,
            authToken = viewModel.repository.session.getToken().orEmpty(),
            locale = viewModel.repository.session.locale,
            callback = viewModel::onPageState
        ) }

        val pagingFlow = Pager(
            config = pagingConfig,
            pagingSourceFactory = { pagingSource() }
        ).flow.cachedIn(viewModel.viewModelScope)
        // collectLatest drops work on an older PagingData once a newer one arrives.
        pagingFlow.collectLatest(OrderListEmitContinuation(viewModel)::invoke)
    }

    /** Publishes each emitted page set to OrdersViewModel.orders. */
    private class OrderListEmitContinuation(
        val viewModel: OrdersViewModel
    ) {
        suspend operator fun invoke(it: PagingData<OrderBaseEntity>) {
            viewModel.orders.value = it
        }
    }
}
