package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Tax number (IIN) of a contact card.
data class IinEntity(
    @SerializedName("raw") val raw: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(raw)
    }

    companion object CREATOR : Parcelable.Creator<IinEntity> {
        override fun createFromParcel(parcel: Parcel) = IinEntity(
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<IinEntity>(size)
    }
}
