package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Position of a product with its size, price, quantity and availability flags.
 */
@Parcelize
data class ProductPosition(
    @SerializedName("id") val id: String?,
    /** Size of the product for this variant. */
    @SerializedName("size") val size: Size2?,
    /** Price of the product for this variant. */
    @SerializedName("price") val price: PriceEntity?,
    /** Quantity of this variant. */
    @SerializedName("quantity") val quantity: Int?,
    /** Bonus information about the product position. */
    @SerializedName("bonus") val bonus: Bonus?,
    /** Indicates if the product position can be reserved. */
    @SerializedName("reservable") val reservable: Boolean?,
    @SerializedName("multichannel") val multichannel: Boolean?,
    /** Indicates if the product position is available only for store purchase. */
    @SerializedName("store_only") val storeOnly: Boolean?,
    /** Multichannel information of the product position. */
    @SerializedName("multichannel_info") val multichannelInfo: Description?,
    /** Product position's affiliates. */
    @SerializedName("affiliates") var affiliates: Affiliates?
) : Parcelable {

    /** True when the id is set and both size and price are valid. */
    val isValid: Boolean
        get() {
            // A null size or price makes this false, and only a null id fails the id check. The
            // price must also have a value in a currency, so a price object without one still
            // leaves the position invalid.
            return (id != null) && (size?.isValid ?: false) && (price?.hasValueInCurrency() ?: false)
        }
}
