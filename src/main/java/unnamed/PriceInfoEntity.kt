/*
 * Gson-mapped price record with a hand-written Parcelable implementation: writeToParcel writes id,
 * label, a presence flag and then the nested price, and CREATOR reads them back in that same
 * order. Both methods must be changed together, since the parcel holds no field names and any
 * mismatch shifts every later read.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class PriceInfoEntity(

    @SerializedName("id")
    val id: String?,


    @SerializedName("label")
    val label: String?,


    @SerializedName("price")
    val price: PriceEntity?
    
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        // a leading 0/1 marks whether a price follows
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<PriceInfoEntity> {
        /**
         * The flag is read before the price, as it was written; a zero flag yields a null price
         * and consumes nothing more.
         */
        override fun createFromParcel(parcel: Parcel) = PriceInfoEntity(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<PriceEntity>().createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<PriceInfoEntity>(size)
    }
}
