package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Currency of a price: its ISO code and the sign to show.
data class Currency2(
    @SerializedName("code") val code: String? = null,
    @SerializedName("symbol") val symbol: String? = null
) : Parcelable {
    // A currency is usable when its code is known.
    fun isValid(): Boolean = code != null

    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(symbol)
    }

    companion object CREATOR : Parcelable.Creator<Currency2> {
        override fun createFromParcel(parcel: Parcel) = Currency2(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Currency2>(size)
    }
}
