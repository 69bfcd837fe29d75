package unnamed

import com.google.gson.annotations.SerializedName

// Reply of SellerApi.loadSellers: the marketplace's sellers.
data class SellerList(
    @SerializedName("items") val items: List<SellerEntity>? = null
)
