package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A payment type of the payment step; [selected] marks the one chosen before. */
@Parcelize
data class CatalogItem(
    @SerializedName("code") val code: String? = null,
    @SerializedName("selected") val selected: Boolean? = null,
    @SerializedName("label") val brandName: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("logo") val brandImage: BrandImage? = null,
    @SerializedName("attribute") val attribute: PaymentAttribute? = null
) : Parcelable
