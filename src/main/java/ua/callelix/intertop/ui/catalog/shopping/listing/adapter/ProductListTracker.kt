package ua.callelix.intertop.ui.catalog.shopping.listing.adapter

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ProductEntity
import unnamed.TrackingSource

/**
 * Reports each product of a paged list once, when its card first comes into view (after a scroll
 * settles or the list lays out), for the impressions of [source].
 */
class ProductListTracker(
    private val recyclerView: RecyclerView,
    private val onShown: (ProductEntity) -> Unit,
    val source: TrackingSource,
) {
    private val reported = HashSet<String>()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) report()
            }
        })
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> report() }
    }

    private fun report() {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter as? PagingDataAdapter<*, *> ?: return
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        if (first < 0 || last < first) return
        for (position in first..last) {
            val product = adapter.peek(position) as? ProductEntity ?: continue
            if (reported.add(product.id ?: continue)) onShown(product)
        }
    }
}
