package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the sign-in calls of AuthApi: the session's user id and token.
data class AuthResponse(
    @SerializedName("result") val result: ResultInfo? = null
)
