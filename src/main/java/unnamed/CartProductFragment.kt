package unnamed

import androidx.core.os.BundleCompat

/**
 * The card of a cart item's product, opened from the cart: the product comes under "cart_product".
 */
class CartProductFragment : ProductInfoFragment() {

    override val screenName = "CartProductFragment"

    override val productEntity: ProductEntity by lazy {
        arguments?.let { BundleCompat.getParcelable(it, "cart_product", ProductEntity::class.java) } ?: ProductEntity()
    }
}
