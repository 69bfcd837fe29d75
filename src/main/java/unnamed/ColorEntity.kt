/*
 * Parcelable color entry read by Gson: each property maps to the JSON key of the same name, and
 * every one is nullable.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorEntity(
    @SerializedName("id") val id: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("icon") val icon: BrandImage?,
    @SerializedName("tint") val tint: DetailEntity?
) : Parcelable
