package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// A picture of a model, by its address.
data class BrandImage(
    @SerializedName("url") val url: String? = null
) : Parcelable {
    // An image counts only when it has an address.
    fun isValid(): Boolean = url != null

    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<BrandImage> {
        override fun createFromParcel(parcel: Parcel) = BrandImage(
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<BrandImage>(size)
    }
}
