package unnamed

/**
 * Passes on a loaded product card only when it is the product [productId] that was asked for, so a
 * card loaded for another request is not opened; other cards become null.
 */
class ProductIdMatcher(@JvmField val productId: String, @JvmField val kind: Int) : (ProductCard?) -> ProductCard? {
    override fun invoke(card: ProductCard?): ProductCard? = card?.takeIf { it.item?.id == productId }
}
