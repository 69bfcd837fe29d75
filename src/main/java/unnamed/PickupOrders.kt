package unnamed

import com.google.gson.annotations.SerializedName

// Reply of OrdersApi.getPickupOrders: the orders waiting for pickup.
data class PickupOrders(
    @SerializedName("orders") val orders: List<OrderPickupEntity>? = null
)
