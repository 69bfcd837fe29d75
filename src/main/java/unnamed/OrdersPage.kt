package unnamed

import com.google.gson.annotations.SerializedName

// Reply of OrdersApi.getOrdersListByStatus: one page of the user's orders and the paging around it.
data class OrdersPage(
    @SerializedName("page") val page: PageInfo? = null,
    @SerializedName("orders") val orders: List<OrderBaseEntity>? = null
)
