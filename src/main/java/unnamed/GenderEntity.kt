/*
 * Gson-mapped gender option with id, label and saved flag, all nullable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class GenderEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("saved")
    val saved: Boolean?
)
