/*
 * Holds a bonus entry's label, amount and description, and makes it Parcelable by hand.
 * writeToParcel writes the label, then each nullable part behind a 0/1 presence int, and CREATOR
 * reads the same fields back in exactly that order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class BonusItem(
    @SerializedName("label")
    val label: String?,
    @SerializedName("amount")
    val amount: PriceEntity?,
    @SerializedName("description")
    val description: Description?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        // Each nullable part is preceded by a presence flag
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BonusItem> {
        override fun createFromParcel(parcel: Parcel): BonusItem {
            // Arguments are evaluated left to right, so the reads follow the write order: label,
            // then the amount flag and amount, then the description flag and description.
            // Reordering either side misaligns the parcel.
            return BonusItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<PriceEntity>().createFromParcel(parcel),
                if (parcel.readInt() != 0) Description.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<BonusItem?> {
            return arrayOfNulls(size)
        }
    }

}
