/*
 * Passes each scroll event from the list adapter's flow to a new ListingLoadingStateCollector;
 * collect suspends while collecting.
 */
package unnamed

import kotlinx.coroutines.flow.collectLatest

class ListingInitRecycleCollector(private val listingFragment: ListingFragment) {

    suspend fun collect() {
        listingFragment.listRecyclerAdapter.stateFlow.collectLatest { listState: ScrollEvent ->
            ListingLoadingStateCollector(listingFragment).handle(listState)
        }
    }
}
