package unnamed

import com.google.gson.annotations.SerializedName

/** A list answer of the delivery endpoints. */
data class MultiResponse<T>(
    @SerializedName("items") val data: List<T>? = null
)
