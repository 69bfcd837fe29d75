/*
 * Reloads a seller's paged reviews for each query the flow emits, cancelling the previous load,
 * then caches the pages in the view model scope and publishes each result to reviews.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun SellerReviewsViewModel.loadReviewsBySellerFlow(sellerId: String) {

    sellerQuery.flatMapLatest { query ->
        val filterId = selectedFilterId
        // A filter is sent only when both an id and a query are present; otherwise the map is
        // empty.
        val filter = if (filterId != null && query != null) mapOf(filterId to query) else emptyMap()
        router.loadReviews(sellerId, filter) { details ->
            if (selectedItems.value == null) {
                val section = details.sortings?.firstOrNull()

                if (section != null) {
                    selectedFilterId = section.id
                    selectedLabel.value = section.label
                    selectedItems.value = section.items
                }
            }
        }
    }.cachedIn(viewModelScope)
        .collectLatest {
            reviews.value = it
        }
}
