package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Affiliates(
    @JsonName("wishlist_id") var wishlistId: String?,
    @JsonName("reserve_id") val reserveId: String?,
    @JsonName("cart_id") var cartId: String?,
    @JsonName("preferred_id") var preferredId: String?,
    @JsonName("shop_id") var shopId: String?,
    @JsonName("availability") val availability: String? = null
) : Parcelable {
    /**
     * Only wishlistId can be cleared in place. reserveId is a val.
     */
    fun clearWishlistId() {
        wishlistId = null
    }
}
