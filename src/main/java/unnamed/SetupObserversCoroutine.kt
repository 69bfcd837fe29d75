/*
 * While the fragment is at least STARTED, it collects favorite products paging data, stops the
 * refresh spinner and submits each value to the adapter, cancelling any older submit still
 * running.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

private suspend fun FavoriteProductsFragment.setupObservers() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.favoriteProducts.collectLatest { pagingData ->
            binding.swipeRefreshLayout.isRefreshing = false
            favoriteProductsAdapter.submitData(pagingData)
        }
    }
}
