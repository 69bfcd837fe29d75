package unnamed

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import com.google.gson.annotations.SerializedName

/**
 * One period of a seller's rating (a month, a year, all time): its label for the period picker and
 * the rating rows (label and score) the seller page lists for it.
 */
data class SellerPeriod(
    @SerializedName("id") val id: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("ratings") val ratings: List<DetailEntity>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeList(ratings)
    }

    companion object CREATOR : Parcelable.Creator<SellerPeriod> {
        override fun createFromParcel(parcel: Parcel) = SellerPeriod(
            parcel.readString(),
            parcel.readString(),
            ParcelCompat.readArrayList(parcel, DetailEntity::class.java.classLoader, DetailEntity::class.java)
        )

        override fun newArray(size: Int) = arrayOfNulls<SellerPeriod>(size)
    }
}
