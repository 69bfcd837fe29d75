package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.ProductViewHolder

class ProductListAdapter(
    private val clickListener: ProductClickListener
) : PagingDataAdapter<ProductEntity, ProductViewHolder>(ProductDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ListingItemBinding.inflate(LayoutInflater.from(parent.context))
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // Positions with no item are not bound.
        val product = getItem(position) ?: return
        holder.bind(product, ListingSection.LISTING) {
            // Reports the position captured when the row was bound, not the item itself.
            clickListener.onProductClick(position)
        }
    }
}
