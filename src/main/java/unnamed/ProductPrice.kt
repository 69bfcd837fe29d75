package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the reserve and order calls of CheckOutApi; errors lists what the server refused.
data class ProductPrice(
    @SerializedName("errors") val errors: List<ErrorInfo>? = null
)
