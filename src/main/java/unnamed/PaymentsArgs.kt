package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What the payment step offers for one seller's group: its title, the payment types, the buyer's
 * gift certificates and the bonuses that may be spent.
 */
@Parcelize
data class PaymentsArgs(
    @SerializedName("title") val title: String? = null,
    @SerializedName("types") val paymentTypes: List<CatalogItem>? = null,
    @SerializedName("certificates") val certificates: List<CatalogItem2>? = null,
    @SerializedName("bonuses") val bonuses: List<BonusLine>? = null
) : Parcelable
