/*
 * Carries a card owner's name parts and phone number, read from JSON through Gson's SerializedName
 * keys and passed between Android components as a Parcelable. writeToParcel writes the four
 * strings in a fixed order, and CardOwnerCreator reads them back in that same order, so the two
 * must change together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardOwner(
    @SerializedName(value = "first_name") val firstName: String?,
    @SerializedName(value = "middle_name") val middleName: String?,
    @SerializedName(value = "last_name") val lastName: String?,
    @SerializedName(value = "phone") val phone: String?
) : Parcelable {

    class CardOwnerCreator : Parcelable.Creator<CardOwner> {
        override fun createFromParcel(parcel: Parcel) = CardOwner(
            firstName = parcel.readString(),
            middleName = parcel.readString(),
            lastName = parcel.readString(),
            phone = parcel.readString()
        )

        override fun newArray(size: Int): Array<CardOwner?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Any field may be null: Parcel.writeString accepts null and readString returns it, so nulls
     * survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.firstName)
        parcel.writeString(this.middleName)
        parcel.writeString(this.lastName)
        parcel.writeString(this.phone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardOwner> = CardOwnerCreator()
    }
}
