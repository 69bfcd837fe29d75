/*
 * Parcelable discount record deserialized with Gson, holding value, percent and currency, each of
 * which may be null.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscountEntity(
    @SerializedName("value")
    val value: Double?,

    @SerializedName("percent")
    val percent: Double?,

    @SerializedName("currency")
    val currency: CurrencyEntity?
) : Parcelable
