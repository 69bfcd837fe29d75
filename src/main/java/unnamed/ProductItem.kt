package unnamed

import com.google.gson.reflect.TypeToken

/**
 * A product that a push message lists under "products" (JSON, with the field names as written):
 * image URL, title and prices as the message shows them.
 */
class ProductItem(
    val image: String?,
    val title: String?,
    val price: String?,
    val oldPrice: String?,
)

/** Type token for the list of [ProductItem] a push message carries. */
class ProductTypeToken : TypeToken<List<ProductItem>>()

/** Type token for the list a push message carries under "buttons"; its entries are read as JSON values. */
class ButtonTypeToken : TypeToken<List<Any>>()
