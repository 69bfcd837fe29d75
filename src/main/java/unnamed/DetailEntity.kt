/*
 * Parcelable detail record that Gson fills from the JSON keys id, label, value, description and
 * icon; value has no fixed type, so it is parcelled as a raw value.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class DetailEntity(@SerializedName("id") val id: String?,
                        @SerializedName("label") val label: String?,
                        @SerializedName("value") val value: @RawValue Any?,
                        @SerializedName("description") val description: Description?,
                        @SerializedName("icon") val icon: BrandImage?) : Parcelable
