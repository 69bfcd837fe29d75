/*
 * Gson reads user_id and token into this response; either may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SupposedGenderResponse(
    @SerializedName("user_id") val userId: String? = null,
        @SerializedName("token") val token: String? = null
)
