package unnamed

import android.os.Parcel
import android.os.Parcelable

// Bonus balance of a bonus card; no screen reads a member of it yet.
class Bonuses : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<Bonuses> {
        override fun createFromParcel(parcel: Parcel) = Bonuses()

        override fun newArray(size: Int) = arrayOfNulls<Bonuses>(size)
    }
}
