/*
 * Lists products in the SIMILAR_PRODUCTS display mode and reports a tap with the product and its
 * position. The items setter is private, so the list changes only through setItems. setItems keeps
 * only complete products and redraws every row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.ProductViewHolder

class SimilarProductsAdapter(
    val clickListener: (ProductEntity, Int) -> Unit,
) : RecyclerView.Adapter<ProductViewHolder>() {

    val displayMode: ListingSection = ListingSection.SIMILAR_PRODUCTS
    var items: List<ProductEntity> = listOf()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ListingItemBinding.inflate(LayoutInflater.from(parent.context))
        return ProductViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = items[position]
        holder.bind(product, displayMode) {
            clickListener(product, position)
        }
        val parent = holder.binding.root
        val context = holder.itemView.context
        // 8 dp converted to pixels. Halving it gives the 4 dp inner padding, and doubling it gives
        // the 16 dp outer padding.
        val spaceSmall = context.dpToPx(8)
        // Position 0 gets 16 dp on the left. The last item gets 16 dp on the right only when there
        // are more than 2 items. With 2 items, position 1 gets 4 dp on both sides. With 1 item,
        // position 0 takes the first branch.
        when (position) {
            0 -> {
                parent.setPadding(spaceSmall * 2, 0, spaceSmall / 2, 0)
            }

            items.size - 1 -> when {
                items.size > 2 -> {
                    parent.setPadding(spaceSmall / 2, 0, spaceSmall * 2, 0)
                }
                else -> {
                    parent.setPadding(spaceSmall / 2, 0, spaceSmall / 2, 0)
                }
            }

            else -> {
                parent.setPadding(spaceSmall / 2, 0, spaceSmall / 2, 0)
            }
        }
    }

    fun setItems(items: List<ProductEntity>) {
        this.items = items.filter(ProductEntity::isComplete)
        notifyDataSetChanged()
    }
}
