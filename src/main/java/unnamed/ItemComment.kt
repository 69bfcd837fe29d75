package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The payment chosen for a pre-order item: its type, the bonuses paid with it ([amount]) and the
 * chosen certificates' ids ([options]).
 */
data class ItemComment(
    @SerializedName("id") val id: String? = null,
    @SerializedName("amount") val amount: Int? = null,
    @SerializedName("options") val options: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(amount)
        parcel.writeStringList(options)
    }

    companion object CREATOR : Parcelable.Creator<ItemComment> {
        override fun createFromParcel(parcel: Parcel) =
            ItemComment(parcel.readString(), parcel.readValue(Int::class.java.classLoader) as Int?, parcel.createStringArrayList())

        override fun newArray(size: Int) = arrayOfNulls<ItemComment>(size)
    }
}
