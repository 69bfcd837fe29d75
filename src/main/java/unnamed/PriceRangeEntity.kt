/*
 * Holds an optional lower and upper price that can be read from JSON and passed as a Parcelable.
 * Each bound is written as a 0 or 1 presence flag, followed by the price's own parcel form when
 * the flag is 1.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class PriceRangeEntity(
    @SerializedName("from")
    val from: PriceEntity?,
    @SerializedName("to")
    val to: PriceEntity?,
) : Parcelable {
    /**
     * Kotlin evaluates arguments left to right, so the first flag read belongs to from and the
     * second to to, matching the order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<PriceEntity>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<PriceEntity>().createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (from == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            from.writeToParcel(parcel, flags)
        }
        if (to == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            to.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceRangeEntity> {
        override fun createFromParcel(parcel: Parcel): PriceRangeEntity {
            return PriceRangeEntity(parcel)
        }

        override fun newArray(size: Int): Array<PriceRangeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
