package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.ProductViewHolder

/**
 * One card per additional-items block: the block's entry (its first item) in the listing card.
 * A tap reports the block with its place (label and id) for analytics.
 */
class AdditionalItemsAdapter(
    val onItemClick: (AdditionalItems, ListPlaceAnalyticsData?) -> Unit,
) : RecyclerView.Adapter<ProductViewHolder>() {

    var items: ArrayList<AdditionalItems> = ArrayList()
    var listingSection: ListingSection = ListingSection.CART_PRODUCTS

    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(ListingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]
        val product = item.getProduct() ?: return
        holder.bind(product, listingSection) {
            onItemClick(item, ListPlaceAnalyticsData(item.label.orEmpty(), item.itemId.orEmpty()))
        }
    }
}

/** The entry a block stands for: its first item (a product, or a listing the block links to). */
fun AdditionalItems.getProduct(): ProductEntity? = items?.firstOrNull()
