/*
 * Shows a horizontal-or-vertical list of additional items in a RecyclerView inside this
 * ConstraintLayout, forwards product taps to a host callback, and reports each item once when it
 * actually appears on screen. setItems hides the view for an empty list, otherwise resets the set
 * of reported positions and hands the items to the adapter. forEachVisibleItem walks the layout
 * manager's visible range, checks each bound row's global rectangle against the screen, records
 * the position in shownPositions and calls the action for items that have a product.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.AdditionalItems
import unnamed.AdditionalItemsAdapter
import unnamed.AdditionalItemsBinding
import unnamed.ListPlaceAnalyticsData
import unnamed.ListingSection
import unnamed.ProductEntity
import unnamed.getProduct
import unnamed.getScreenBounds

class AdditionalItemsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding: AdditionalItemsBinding =
        AdditionalItemsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    /**
     * Taps on items whose getProduct() is null are ignored, and the position argument is always
     * DEFAULT_VALUE (0), not the tapped row's index.
     */
    private val adapter = AdditionalItemsAdapter { item, analyticsData ->
        item.getProduct()?.run { onProductClick(this, DEFAULT_VALUE, analyticsData) }
    }

    // Positions that have already been passed to forEachVisibleItem
    private val shownPositions = mutableSetOf<Int>()

    /**
     * No-op until the host assigns it; the adapter's tap lambda reads it at tap time, so
     * reassigning later takes effect.
     */
    var onProductClick: (ProductEntity, Int, ListPlaceAnalyticsData?) -> Unit =
        { _, _, _ -> }

    init {
        with(binding.additionalItemsRecyclerView) {
            adapter = this@AdditionalItemsLayout.adapter
            // Nested scrolling is switched off so the list does not dispatch nested scroll events
            // to an enclosing scrolling parent.
            setNestedScrollingEnabled(false)
        }
    }

    fun forEachVisibleItem(action: (AdditionalItems) -> Unit) {
        val rv = binding.additionalItemsRecyclerView
        // Without a LinearLayoutManager attached, nothing is reported.
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()
        // NO_POSITION comes back when the list is empty or not yet laid out.
        if (firstVisible == RecyclerView.NO_POSITION ||
            lastVisible == RecyclerView.NO_POSITION ||
            firstVisible > lastVisible
        ) return

        for (position in firstVisible..lastVisible) {
            // Each position fires the action at most once until setItems clears the set.
            if (position in shownPositions) continue

            // A position in range may have no bound holder yet; it is skipped but not recorded, so
            // a later call can report it.
            val vh = rv.findViewHolderForAdapterPosition(position) ?: continue
            val itemView = vh.itemView
            // The item counts as visible when its global rect overlaps the screen
            var isVisible = false
            if (itemView.isShown) {
                val localVisibleRect = Rect()
                itemView.getGlobalVisibleRect(localVisibleRect)
                val screenBounds = context.getScreenBounds()
                // intersect returns true on any overlap, e.g. a row at (0,1800,1080,2100) on a
                // 1080x1920 screen counts as visible; it also shrinks localVisibleRect, which is
                // not read afterwards.
                isVisible = localVisibleRect.intersect(
                    Rect(0, 0, screenBounds.width(), screenBounds.height())
                )
            }

            if (isVisible) {
                // Recorded even when the item has no product, so such rows are not rechecked.
                shownPositions.add(position)
                val item = adapter.items[position]
                if (item.getProduct() != null) {
                    action(item)
                }
            }
        }
    }

    fun setItems(items: ArrayList<AdditionalItems>, listingSection: ListingSection) {
        // An empty list only hides the view; old adapter items and shownPositions are left
        // untouched.
        visibility = if (items.isEmpty()) GONE else VISIBLE
        if (items.isEmpty()) {
            return
        }
        // Cleared before the new items arrive so their positions can be reported again.
        shownPositions.clear()
        adapter.run {
            this.items = items
            this.listingSection = listingSection
            refresh()
        }
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
