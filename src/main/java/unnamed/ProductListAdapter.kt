/*
 * Shows paged products in a list, inflating one listing row per item and binding it in the listing
 * section. ProductDiffCallback decides item identity across page updates, and a tap goes to the
 * click listener as the row's adapter position, not as the product.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.ProductViewHolder

class ProductListAdapter(
    private val clickListener: ProductClickListener
) : PagingDataAdapter<ProductEntity, ProductViewHolder>(ProductDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ListingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // Paging returns null for a placeholder that has not loaded yet; such rows are left
        // unbound.
        val product = getItem(position) ?: return
        holder.bind(product, ListingSection.LISTING) {
            // Reports the row's current position at the time of the tap, not the item itself.
            val current = holder.bindingAdapterPosition
            // NO_POSITION occurs while the row is being removed or before a data change is laid
            // out, so the tap is dropped.
            if (current != RecyclerView.NO_POSITION) clickListener.onProductClick(current)
        }
    }
}
