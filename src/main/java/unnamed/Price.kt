/*
 * Carries a price from the JSON reply, where Gson maps value and currency, and across Android
 * parcels. writeToParcel and CREATOR share a layout in which each nullable field is preceded by an
 * int flag: 0 for null, 1 for present.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// An amount in a currency.
data class Price(
    @SerializedName("value") val value: Double? = null,
    @SerializedName("currency") val currency: Currency2? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, value 12.5 writes 1 and then 12.5, while null writes only 0, so the reader
        // skips readDouble.
        if (value == null) parcel.writeInt(0) else value.let { parcel.writeInt(1); parcel.writeDouble(it) }
        if (currency == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            currency.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel) = Price(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else Currency2.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<Price>(size)
    }
}
