/*
 * A Gson-mapped, parcelable price record with a value, currency, old value, discount and text
 * form, all of them nullable.
 */
package unnamed

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceEntity(
    @SerializedName("value") val value: Double?,
    @SerializedName("currency") val currency: Currency2?,
    @SerializedName("old_value") val oldValue: Double?,
    @SerializedName("discount") val discount: DiscountEntity?,
    @SerializedName("string_value") val stringValue: String?
) : Parcelable {
    /**
     * True only when value and currency are both present and the currency reports itself valid.
     * The other fields are not consulted.
     */
    fun hasValueInCurrency(): Boolean {
        return value != null && currency != null &&
            currency.isValid()
    }
}
