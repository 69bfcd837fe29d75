/*
 * Holds one row of products. Binding either clears the recycler's adapter for empty data, or
 * builds a fresh adapter, paging listener and snap helper for the given section.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.InfiniteScrollListener

class ListingViewHolder(val binding: ListingBinding) : RecyclerView.ViewHolder(binding.root) {
    
    var adapter: ShoppingListingAdapter? = null
    
    fun bindItems(
        data: List<Any?>?,
        section: ListingSection,
        analyticsData: ListPlaceAnalyticsData,
        clickHandler: ClickHandler,
    ) {
        // Null and empty lists both detach the adapter, so a rebound holder shows no stale items.
        if (data.isNullOrEmpty()) {
            binding.recyclerView.adapter = null
        } else {
            val aAdapter = ShoppingListingAdapter2(section, ProductNavigationAction(this, clickHandler, analyticsData))
            // The paging source wraps the new adapter, and the scroll listener below ties it to
            // this recycler.
            val listingLoader = ListingDataSource(aAdapter, 2)

            // Constructed only for the side effects of its initialization
            InfiniteScrollListener(binding.recyclerView, listingLoader, analyticsData)
            binding.recyclerView.let {
                it.adapter = aAdapter
                aAdapter.setItems(data)
                it.setItemViewCacheSize(100)
                // Checking for an existing fling listener keeps a second snap helper from being
                // attached when the same recycler is bound again.
                if (it.onFlingListener == null) {
                    SnapHelperCompat().attach(it)
                }
            }
        }
    }
    
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
