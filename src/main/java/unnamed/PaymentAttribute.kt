package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A value a payment type asks for (a phone or a tax number for instalments): its [type], whether
 * the buyer may edit it ([kind] "value"), the stored value and the value proposed otherwise.
 */
@Parcelize
data class PaymentAttribute(
    @SerializedName("type") val type: String? = null,
    @SerializedName("kind") val kind: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("default") val fallbackValue: String? = null,
    @SerializedName("description") val description: Description? = null
) : Parcelable
