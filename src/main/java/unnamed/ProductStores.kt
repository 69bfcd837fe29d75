package unnamed

import com.google.gson.annotations.SerializedName

/** Reply of StoreApi.getStoresForProduct: the stores of the city that hold the position. */
data class ProductStores(
    @SerializedName("availability") val availability: StoreAvailability? = null
)

data class StoreAvailability(
    @SerializedName("stores") val stores: List<StoreItem>? = null
)

/** A store that holds a position: where it is, when it is open and how many pieces it has. */
data class StoreItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("schedule") val schedule: String? = null,
    @SerializedName("quantity") val quantity: Int? = null
)
