package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

// One entry of the bonus history; status is "active", "inactive" or "spend".
data class BonusHistoryItem(
    @SerializedName("label") val label: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("amount") val amount: PriceEntity? = null,
    @SerializedName("status") val status: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(date)
        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<BonusHistoryItem> {
        override fun createFromParcel(parcel: Parcel) = BonusHistoryItem(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<PriceEntity>().createFromParcel(parcel),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<BonusHistoryItem>(size)
    }
}
