package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A delivery service's answer about a city: the query that finds its offices ([nextRequest]) and
 * the offices found ([deliveryData]).
 */
data class DeliveryOptionEntity(
    @SerializedName("next_request") val nextRequest: String? = null,
    @SerializedName("offices") val deliveryData: MultiResponse<DeliveryOfficeEntity?>? = null
)

/** An office or parcel locker of a delivery service; offices of a street address carry [street]. */
@Parcelize
data class DeliveryOfficeEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("description") val description: String? = null
) : Parcelable
