package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * References of a product: the size chart that fits its sizes (its code opens the chart page).
 */
class References(
    @SerializedName("size_table") val sizeTable: SizeTableReference? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sizeTable?.code)
    }

    companion object CREATOR : Parcelable.Creator<References> {
        override fun createFromParcel(parcel: Parcel) =
            References(parcel.readString()?.let { SizeTableReference(it) })

        override fun newArray(size: Int) = arrayOfNulls<References>(size)
    }
}

/** A size chart, by its code. */
data class SizeTableReference(@SerializedName("code") val code: String? = null)
