package unnamed

import android.os.Parcel
import android.os.Parcelable

// References of a product; nothing reads a member of it yet.
class References : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<References> {
        override fun createFromParcel(parcel: Parcel) = References()

        override fun newArray(size: Int) = arrayOfNulls<References>(size)
    }
}
