package unnamed

import com.google.gson.annotations.SerializedName

// Body of the recipient calls of CheckOutApi: the recipient's contact and parcel details. The
// repository sets the session token just before sending.
data class Recipient(
    @SerializedName("token") private var token: String? = null,
    @SerializedName("contact") val contact: PersonEntity? = null,
    @SerializedName("weight") val weight: String? = null,
    @SerializedName("place") val place: String? = null
) {
    fun setToken(token: String?) {
        this.token = token
    }
}
