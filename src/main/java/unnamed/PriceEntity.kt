package unnamed

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceEntity(
    @JsonKey("value") val value: Double?,
    @JsonKey("currency") val currency: Currency2?,
    @JsonKey("old_value") val oldValue: Double?,
    @JsonKey("discount") val discount: DiscountEntity?,
    @JsonKey("string_value") val stringValue: String?
) : Parcelable {
    /**
     * True only when value and currency are both non-null and the currency passes isValid. The
     * other fields are ignored.
     */
    fun hasValueInCurrency(): Boolean {
        return value != null && currency != null &&
            currency.isValid()
    }
}
