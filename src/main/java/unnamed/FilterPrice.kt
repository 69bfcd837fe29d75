/*
 * Pairs an optional price value with an optional currency, formats them for display, and writes
 * them to and reads them back from a Parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterPrice(
    @SerializedName("value") val value: Double?,
    @SerializedName("currency") val currency: Currency2?
) : Parcelable {

    /**
     * The no-argument form gives a zero value and no currency.
     */
    constructor() : this(0.0, null)

    val formattedPrice: String
        get() = ParamUtils.formatPrice(ParamUtils.currencySymbol(currency), value)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by an int flag, 0 for null and 1 for present;
        // createFromParcel reads the flags and values back in exactly this order, so both sides
        // must change together.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
        if (currency == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        currency.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterPrice> {
        override fun createFromParcel(parcel: Parcel) =
            FilterPrice(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) Currency2.CREATOR.createFromParcel(
                    parcel
                ) else null
            )

        override fun newArray(size: Int) = arrayOfNulls<FilterPrice?>(size)
    }
}
