package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Bonuses the buyer may spend on the order, between the limits' min and max amounts. */
@Parcelize
data class BonusLine(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("codes") val codes: List<String>? = null,
    @SerializedName("limits") val limits: BonusLimits? = null
) : Parcelable

@Parcelize
data class BonusLimits(
    @SerializedName("min") val min: CertificatePrice? = null,
    @SerializedName("max") val max: CertificatePrice? = null
) : Parcelable
