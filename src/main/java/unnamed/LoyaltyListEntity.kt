/*
 * Gson-mapped, parcelable loyalty list with an id, a label and a mutable item list, all nullable.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoyaltyListEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("items")
    val items: ArrayList<LoyaltyEntityItem>?
) : Parcelable
