package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// An animation or icon of a badge or promo, by its address.
data class DiscountInfo(
    @SerializedName("url") val url: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<DiscountInfo> {
        override fun createFromParcel(parcel: Parcel) = DiscountInfo(
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<DiscountInfo>(size)
    }
}
