package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Colours of a deal's label.
data class DealStyle(
    @SerializedName("text_color") val textColor: String? = null,
    @SerializedName("background_color") val backgroundColor: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textColor)
        parcel.writeString(backgroundColor)
    }

    companion object CREATOR : Parcelable.Creator<DealStyle> {
        override fun createFromParcel(parcel: Parcel) = DealStyle(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<DealStyle>(size)
    }
}
