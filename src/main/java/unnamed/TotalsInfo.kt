package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// Totals of a cart, seller group or order.
@Parcelize
data class TotalsInfo(
    @SerializedName("price") val price: PriceEntity? = null,
    @SerializedName("discount") val discount: PriceEntity? = null,
    @SerializedName("taxes") val taxes: PriceEntity? = null
) : Parcelable
