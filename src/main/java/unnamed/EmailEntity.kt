package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// An e-mail address of a contact card.
data class EmailEntity(
    @SerializedName("raw") val raw: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(raw)
    }

    companion object CREATOR : Parcelable.Creator<EmailEntity> {
        override fun createFromParcel(parcel: Parcel) = EmailEntity(
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<EmailEntity>(size)
    }
}
