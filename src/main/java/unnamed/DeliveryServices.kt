package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Reply of CheckOutApi.getDeliveryServices: the delivery services of a seller in a city, each with
 * its delivery types (pickup, warehouse, courier, parcel locker).
 */
data class DeliveryServices(
    @SerializedName("items") val items: List<PostServiceEntity>? = null
)
