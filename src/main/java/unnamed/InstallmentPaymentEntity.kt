/*
 * Parcelable installment payment model read by Gson from the JSON keys label, description,
 * minimum_payment and items; each field is nullable, so a key missing from the JSON leaves that
 * field null.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstallmentPaymentEntity(
    @SerializedName("label")
    val label: String?,
    @SerializedName("description")
    val description: DescriptionEntity?,
    @SerializedName("minimum_payment")
    val minimumPayment: Price?,
    @SerializedName("items")
    val items: List<AdditionalService>?,
) : Parcelable
