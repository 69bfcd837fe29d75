/*
 * Gson-mapped, parcelable cashback record with a type, a numeric value and a unit, all nullable.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CashbackEntity(
    @SerializedName("type") val type: String?,
    @SerializedName("value") val value: Int?,
    @SerializedName("unit") var unit: String?
) : Parcelable
