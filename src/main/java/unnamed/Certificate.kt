package unnamed

import com.google.gson.annotations.SerializedName

// One gift certificate of the user: its number, the amount left on it and the last day it can be
// spent.
data class Certificate(
    @SerializedName("number") val number: String? = null,
    @SerializedName("balance") val balance: Price? = null,
    @SerializedName("valid_until") val validUntil: String? = null
)
