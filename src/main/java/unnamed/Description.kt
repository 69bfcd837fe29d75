package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Text block of a model (title, text and details), as the screens show it.
data class Description(
    @SerializedName("title") val title: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("details") val details: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(details)
    }

    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel) = Description(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Description>(size)
    }
}
