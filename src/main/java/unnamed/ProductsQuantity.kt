package unnamed

import com.google.gson.annotations.SerializedName

// Reply of ShoppingApi.getProductsQuantity: how many products the listing's filters give.
data class ProductsQuantity(
    @SerializedName("quantity")
    val quantity: Int? = null
)
