/*
 * Shows complete products as cells whose first and last entries get wider outer padding. setItems
 * drops incomplete products before display, so positions and getItem refer to the filtered list. A
 * tap reports the product together with the position it was bound at.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.ProductViewHolder

class ShoppingListingAdapter2(
    private val section: ListingSection,
    private val onItemClick: (ProductEntity, position: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ProductEntity> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ProductEntity>) {
        this.items = items.filter { it.isComplete }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ListingItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).bind(
            items[position],
            section
        ) { item -> onItemClick(item, position) }
        // If 8dp comes to 16px, the first cell gets 32px on the left and 8px on the right, and
        // inner cells get 8px on each side.
        val paddingValue = holder.itemView.context.dpToPx(8)
        holder.binding.root.apply {
            when (position) {
                0 -> {
                    setPadding(
                        paddingValue * 2, 0, paddingValue / 2, 0
                    )
                }
                // With three or more items the last cell mirrors the first, and with exactly two
                // items it gets half the value on each side. A single item matches position 0
                // first, so it takes the first-cell padding.
                items.size - 1 -> {
                    if (items.size > 2) {
                        setPadding(paddingValue / 2, 0, paddingValue * 2, 0)
                    } else {
                        setPadding(paddingValue / 2, 0, paddingValue / 2, 0)
                    }
                }
                else -> {
                    setPadding(paddingValue / 2, 0, paddingValue / 2, 0)
                }
            }
        }
    }

    /**
     * Returns null for a position outside the filtered list instead of throwing.
     */
    fun getItem(position: Int): ProductEntity? {
        return items.getOrNull(position)
    }
}
