/*
 * A Gson-mapped pair of user_id and token, either of which may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ResultInfo(
    @field:SerializedName("user_id")
    val userId: String?,
    @field:SerializedName("token")
    val token: String?
)
