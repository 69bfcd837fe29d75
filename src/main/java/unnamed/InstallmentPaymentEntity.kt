package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; every field is nullable, so readers must handle null.
 */
@Parcelize
data class InstallmentPaymentEntity(
    @JsonName("label")
    val label: String?,
    @JsonName("description")
    val description: DescriptionEntity?,
    @JsonName("minimum_payment")
    val minimumPayment: Price?,
    @JsonName("items")
    val items: List<AdditionalService>?,
) : Parcelable
