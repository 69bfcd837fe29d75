package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * The products of a favourites list (wishlist, viewed), page by page: picture, brand, name and
 * price. A tap on the card calls [clickListener]; the cart button, shown while a size is in stock,
 * calls [clickListenerOffer].
 */
class FavoriteProductsAdapter(
    private val clickListener: (ProductEntity) -> Unit,
    private val clickListenerOffer: (ProductEntity) -> Unit,
) : PagingDataAdapter<ProductEntity, FavoriteProductsAdapter.Holder>(ProductDiff) {

    class Holder(val binding: ItemFavoriteProductBinding) : RecyclerView.ViewHolder(binding.getRoot())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemFavoriteProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = getItem(position) ?: return
        with(holder.binding) {
            brand.text = product.brand?.label.orEmpty()
            label.text = product.label.orEmpty()
            price.text = product.displayPrice()?.let { formatPrice(it) }.orEmpty()
            Glide.with(image).load(product.media?.firstOrNull()?.url).into(image)
            // A null quantity counts as in stock, as on the listing cards.
            offerButton.isVisible = product.positions?.any { it.quantity != 0 } == true
            getRoot().setOnClickListener { clickListener(product) }
            offerButton.setOnClickListener { clickListenerOffer(product) }
        }
    }

    private object ProductDiff : DiffUtil.ItemCallback<ProductEntity>() {
        override fun areItemsTheSame(oldItem: ProductEntity, newItem: ProductEntity) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ProductEntity, newItem: ProductEntity) = oldItem == newItem
    }
}

/** The price a card shows: the product's own, else its first position's. */
private fun ProductEntity.displayPrice(): PriceEntity? = priceInfo?.price ?: positions?.firstOrNull()?.price

/** The server's text of a price, else its value and currency sign. */
private fun formatPrice(price: PriceEntity): String =
    price.stringValue ?: listOfNotNull(price.value?.let { "%.0f".format(it) }, price.currency?.symbol).joinToString(" ")
