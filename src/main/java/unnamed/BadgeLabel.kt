package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Text of a product badge and its colour.
data class BadgeLabel(
    @SerializedName("text") val text: String? = null,
    @SerializedName("color") val color: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(color)
    }

    companion object CREATOR : Parcelable.Creator<BadgeLabel> {
        override fun createFromParcel(parcel: Parcel) = BadgeLabel(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<BadgeLabel>(size)
    }
}
