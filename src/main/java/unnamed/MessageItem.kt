package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One message of a notification channel, as the inbox shows it: [type] picks the card
 * ("poster_main", "product_preview", else a labelled row), [link] is where a tap leads (a product's
 * own link wins for a product preview), and an [inactive] message shows greyed.
 */
data class MessageItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("caption") val caption: Description? = null,
    @SerializedName("image") val image: BrandImage? = null,
    @SerializedName("products") val products: List<Product>? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("inactive") val inactive: Boolean? = null,
) {
    /** A product a message shows; prices come formatted. */
    data class Product(
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("price") val price: String? = null,
        @SerializedName("old_price") val oldPrice: String? = null,
        @SerializedName("brand") val brand: String? = null,
        @SerializedName("rating") val rating: String? = null,
        @SerializedName("discount") val discount: String? = null,
        @SerializedName("link") val link: String? = null,
    )
}
