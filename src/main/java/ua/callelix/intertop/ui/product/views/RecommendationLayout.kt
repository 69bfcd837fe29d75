/*
 * Shows a titled list of recommended products in a RecyclerView and hides itself when there is
 * nothing to show. The binding inflates the layout and requires the recycler and title views, and
 * init attaches an inline adapter that uses ProductViewHolder. setData replaces the adapter's
 * whole list and refreshes it. Each row's tap goes through the onProductClick field, so a listener
 * set later also applies to rows that are already bound.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import unnamed.RecommendationBinding

import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.ProductViewHolder
import unnamed.ListingItemBinding
import unnamed.ListingSection
import unnamed.ProductEntity

import unnamed.ViewFinder

class RecommendationLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(
    context,
    attrs,
) {
    /**
     * A missing recycler or title view throws NullPointerException naming the resource while this
     * view is being constructed.
     */
    private val binding: RecommendationBinding =
        LayoutInflater.from(context).inflate(
            R.layout.view_recommendation_layout,
            this,
            false,
        ).let { view ->
            addView(view)
            val recycler =
                ViewFinder.findChildViewById(R.id.productPageRecommendationRecycler, view) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.productPageRecommendationRecycler),
                    )
            val title =
                ViewFinder.findChildViewById(R.id.productPageRecommendationTitle, view) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.productPageRecommendationTitle),
                    )
            RecommendationBinding(recycler, title)
        }

    /**
     * Defaults to a no-op so taps before setOnProductClick are ignored.
     */
    private var onProductClick: (String?, String?) -> Unit = { _, _ -> }

    /**
     * The item list is replaced as a whole by setData, never edited in place, so item count and
     * positions always match the last list given.
     */
    private val adapter = object : RecyclerView.Adapter<ProductViewHolder>() {
        var items: List<ProductEntity> = emptyList()

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
            ProductViewHolder(ListingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            // The lambda reads onProductClick when the tap happens, not when the row is bound, and
            // passes the entity's id and label.
            holder.bind(items[position], ListingSection.RECOMMENDED) { onProductClick(it.id, it.label) }
        }
    }

    /**
     * Property initialisers run in declaration order before init, so binding and adapter both
     * exist here.
     */
    init {
        binding.productPageRecommendationRecycler.adapter = adapter
    }

    /** Shows the recommended entries; none (or null) hides the block. */
    fun setData(items: List<ProductEntity>?) {
        visibility = if (items.isNullOrEmpty()) GONE else VISIBLE
        adapter.items = items.orEmpty()
        // The whole list is swapped, so every row is rebound. For example, 3 items followed by
        // null leaves the view GONE with an item count of 0.
        adapter.notifyDataSetChanged()
    }

    /** A tap on an entry reports its id and label. */
    fun setOnProductClick(listener: (id: String?, name: String?) -> Unit) {
        onProductClick = listener
    }
}
