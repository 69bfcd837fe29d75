package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each field may be null; Parcelize generates the Parcelable code.
 */
@Parcelize
data class DiscountEntity(
    @JsonField("value")
    val value: Double?,

    @JsonField("percent")
    val percent: Double?,

    @JsonField("currency")
    val currency: CurrencyEntity?
) : Parcelable
