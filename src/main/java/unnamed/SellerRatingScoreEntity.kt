/*
 * Holds optional minimum, maximum and average rating scores parsed from JSON and passed around as
 * a Parcelable. Each value is stored as a flag, 0 for null or 1 followed by the double, in the
 * order min, max, avg. createFromParcel must read them in exactly that order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SellerRatingScoreEntity(
    @SerializedName("min")
    val min: Double?,

    @SerializedName("max")
    val max: Double?,

    @SerializedName("avg")
    val avg: Double?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SellerRatingScoreEntity> = object :
            Parcelable.Creator<SellerRatingScoreEntity> {

            override fun createFromParcel(parcel: Parcel): SellerRatingScoreEntity =
                SellerRatingScoreEntity(
                    min = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    max = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    avg = if (parcel.readInt() == 0) null else parcel.readDouble(),
                )

            override fun newArray(size: Int): Array<SellerRatingScoreEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (min == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(min)
        }

        if (max == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(max)
        }

        if (avg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(avg)
        }
    }
}
