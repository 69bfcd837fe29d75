package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Background colour of a product badge.
data class BadgeBackground(
    @SerializedName("color") val color: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
    }

    companion object CREATOR : Parcelable.Creator<BadgeBackground> {
        override fun createFromParcel(parcel: Parcel) = BadgeBackground(
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<BadgeBackground>(size)
    }
}
