package unnamed

import android.os.Parcel
import android.os.Parcelable

// One period of a seller's rating; the rating screens read no member of it yet.
class SellerPeriod : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<SellerPeriod> {
        override fun createFromParcel(parcel: Parcel) = SellerPeriod()

        override fun newArray(size: Int) = arrayOfNulls<SellerPeriod>(size)
    }
}
