/*
 * Reports list products that have become visible. After a 600 ms wait, it reads the visible range
 * of the RecyclerView on the main thread and pairs each position with its data item. It then drops
 * items whose id is missing or already in pendingItems and passes the rest to
 * service.viewItemList. VisibilityCheckCoroutine wraps this as a suspend function that a scope can
 * run.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.InfiniteScrollListener as ProductVisibilityTracker

internal suspend fun ProductVisibilityTracker.checkVisibility() {
    delay(600)
    // The layout manager and the data source are read on the main thread, and a layout manager
    // that is not a LinearLayoutManager yields no positions.
    val visibleItems = withContext(Dispatchers.Main) {
        val lm = recyclerView.layoutManager as? LinearLayoutManager
        val positions = lm?.let {
            val first = it.findFirstVisibleItemPosition()
            val last = it.findLastVisibleItemPosition()
            // A -1 at either end means no item is laid out, so nothing is reported.
            if (first == -1 || last == -1) emptyList() else (first..last).toList()
        } ?: emptyList()
        positions.mapNotNull { pos ->
            dataSource.getItem(pos)?.let { it to pos }
        }
    }
    if (visibleItems.isEmpty()) return

    // Each product id is reported only once
    val newItems = visibleItems.filter { (item, _) ->
        val id = item.id
        if (id != null && !pendingItems.contains(id)) {
            pendingItems.add(id)
            true
        } else {
            false
        }
    }
    if (newItems.isEmpty()) return
    service.viewItemList(ArrayList(newItems), host)
}

/** The check that InfiniteScrollListener launches after the list shows or scrolls. */
class VisibilityCheckCoroutine(private val tracker: ProductVisibilityTracker) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = tracker.checkVisibility()
}
