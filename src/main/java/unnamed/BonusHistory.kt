/*
 * Carries an optional list of bonus history items, mapped from JSON under the items key and passed
 * between Android components as a Parcelable. In parcel form it is a presence flag, then a count,
 * then each item in its own parcel form.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BonusHistory(
    @SerializedName("items")
    var items: List<BonusHistoryItem>?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. A flag of 0 gives null, while an empty list
     * comes back as an empty list rather than null.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<BonusHistoryItem>(size)
                for (i in 0 until size) {
                    list.add(BonusHistoryItem.CREATOR.createFromParcel(parcel))
                }
                list
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast the mutable property after the null check.
        val items = items
        if (items == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BonusHistory> {
        override fun createFromParcel(parcel: Parcel): BonusHistory {
            return BonusHistory(parcel)
        }

        override fun newArray(size: Int): Array<BonusHistory?> {
            return arrayOfNulls(size)
        }
    }
}
