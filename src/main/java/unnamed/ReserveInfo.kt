package unnamed

import android.os.Parcel
import android.os.Parcelable

// Reserve details of a product; nothing reads a member of it yet.
class ReserveInfo : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<ReserveInfo> {
        override fun createFromParcel(parcel: Parcel) = ReserveInfo()

        override fun newArray(size: Int) = arrayOfNulls<ReserveInfo>(size)
    }
}
