/*
 * Foreground and background strings, read from JSON under those field names through Gson and
 * passed between Android components as a Parcelable. writeToParcel writes foreground then
 * background and createFromParcel reads them back in that order, so both must change together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StyleEntity(
    @field:SerializedName("foreground") val foreground: String?,
    @field:SerializedName("background") val background: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(foreground)
        parcel.writeString(background)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StyleEntity> {
        override fun createFromParcel(parcel: Parcel): StyleEntity {
            return StyleEntity(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StyleEntity?> {
            return arrayOfNulls(size)
        }
    }
}
