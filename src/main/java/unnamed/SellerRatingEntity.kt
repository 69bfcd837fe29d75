/*
 * Wraps an optional list of seller periods that Gson reads from the periods key and passes it
 * through an Android Parcel; equality, hashing and toString depend only on that list, and the
 * creator below reads back exactly what writeToParcel writes.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SellerRatingEntity(
    @SerializedName("periods")
    val periods: List<SellerPeriod>?
) : Parcelable {
    override fun toString(): String {
        return "SellerRatingEntity(periods=" + this.periods + ")"
    }

    override fun hashCode(): Int {
        return if (this.periods == null) 0 else this.periods.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SellerRatingEntity) {
            return false
        }
        if (this.periods != other.periods) {
            return false
        }
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is a flag 0 for a null list, or else 1, the size, and each period in order; two
     * periods give 1, 2, period, period, and an empty list gives 1, 0, so it comes back empty
     * rather than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.periods == null) {
            parcel.writeInt(0)
        } else {
            var size = this.periods.size
            parcel.writeInt(1)
            parcel.writeInt(size)
            for (i in 0 until size) {
                this.periods[i].writeToParcel(parcel, flags)
            }
        }
    }

    class SellerRatingCreator : Parcelable.Creator<SellerRatingEntity> {
        override fun createFromParcel(parcel: Parcel): SellerRatingEntity {
            var periods: ArrayList<SellerPeriod>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                // The list is sized up front from the count just read, and the loop then reads
                // exactly that many periods.
                periods = ArrayList(size)
                var i = 0
                while (i != size) {
                    var entry = SellerPeriod.CREATOR.createFromParcel(parcel)
                    periods.add(entry)
                    ++i
                }
            }
            return SellerRatingEntity(periods)
        }

        override fun newArray(size: Int): Array<SellerRatingEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SellerRatingEntity> = SellerRatingCreator()
    }
}
