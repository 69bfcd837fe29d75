/*
 * Holds optional identifiers that Gson fills from snake_case JSON fields and that travel between
 * Android components as a Parcelable; clearWishlistId nulls only the wishlist id.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Affiliates(
    @SerializedName("wishlist_id") var wishlistId: String?,
    @SerializedName("reserve_id") val reserveId: String?,
    @SerializedName("cart_id") var cartId: String?,
    @SerializedName("preferred_id") var preferredId: String?,
    @SerializedName("shop_id") var shopId: String?,
    @SerializedName("availability") val availability: String? = null
) : Parcelable {
    fun clearWishlistId() {
        wishlistId = null
    }
}
