/*
 * Carries an optional Description from the "success" JSON field and writes it into a Parcel after
 * a 0/1 presence marker. createFromParcel must read that marker and the Description back in the
 * same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BuyPromos(
    @SerializedName("success")
    val success: Description?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marker tells whether a Description follows
        if (success == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        success.writeToParcel(parcel, flags)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyPromos> {
        /**
         * A 0 marker gives a null success, and nothing more is read.
         */
        override fun createFromParcel(parcel: Parcel): BuyPromos = BuyPromos(
            if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<BuyPromos?> = arrayOfNulls(size)
    }
}
