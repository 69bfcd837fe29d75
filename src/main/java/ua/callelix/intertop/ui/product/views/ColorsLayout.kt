/*
 * Shows a horizontal list of a product's other colour variants and hides itself when there are
 * none. Each setData call builds a fresh adapter, attaches a new scroll listener and loads the
 * items. Every tap in the list reaches onProductClick tagged with the productColors analytics
 * place. The required list and title views are looked up once in the constructor, which fails if
 * either is missing.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.InfiniteScrollListener
import unnamed.ColorsBinding
import unnamed.ColorsItemWrapper
import unnamed.ErrorLogger
import unnamed.ListingSection
import unnamed.ListPlaceAnalyticsData
import unnamed.ProductEntity
import unnamed.ShoppingListingAdapter2
import unnamed.Varieties
import unnamed.ViewFinder

class ColorsLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding: ColorsBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.colors, this, false)
        addView(view)
        // Look up the required children; the id of the first missing one goes into the error
        var missingId = R.id.colorsList
        binding = run {
            val colorsList = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
            if (colorsList != null) {
                missingId = R.id.colorsTitle
                val title = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                if (title != null) {
                    return@run ColorsBinding(colorsList, title)
                }
            }
            ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            throw NullPointerException()
        }
    }

    /**
     * Receives the tapped product, its index as reported by the adapter and the fixed
     * productColors place; the default ignores clicks.
     */
    var onProductClick: (product: ProductEntity, index: Int, loadedList: ListPlaceAnalyticsData) -> Unit =
        { _, _, _ -> }

    fun setData(varieties: List<Varieties>?) {
        // Varieties whose item is null are dropped, so a list holding only such varieties hides
        // the view just like a null or empty one.
        val entityList: List<ProductEntity>? = varieties?.mapNotNull { it.item }
        if (entityList.isNullOrEmpty()) {
            this.visibility = GONE
        } else {
            this.visibility = VISIBLE
            val section = ListingSection.COLORS_PRODUCTS
            val adapter = ShoppingListingAdapter2(section = section) { p, i ->
                onProductClick(p, i, ListPlaceAnalyticsData.productColors)
            }
            with(binding) {
                val wrapper = ColorsItemWrapper(adapter)
                // Clearing the listeners first keeps a repeated setData call from leaving the
                // previous InfiniteScrollListener attached beside the new one.
                colorsList.clearOnScrollListeners()
                // The listener hooks itself onto the list when constructed
                InfiniteScrollListener(colorsList, wrapper, ListPlaceAnalyticsData.productColors)
                colorsList.adapter = adapter
                adapter.setItems(entityList)
                title.isVisible = true
                colorsList.isVisible = true
                // Jumping to the first item keeps a reused view from opening at the scroll offset
                // of earlier data.
                colorsList.scrollToPosition(0)
            }
        }
    }
}
