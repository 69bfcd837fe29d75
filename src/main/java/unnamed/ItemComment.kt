package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The payment chosen for a pre-order item. */
data class ItemComment(
    @SerializedName("id") val id: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<ItemComment> {
        override fun createFromParcel(parcel: Parcel) = ItemComment(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<ItemComment>(size)
    }
}
