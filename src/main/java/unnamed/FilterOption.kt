package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// One option of a filter block: the value sent to the server, its label and whether it is picked.
data class FilterOption(
    @SerializedName("value") val value: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("selected") val selected: Boolean? = null
) : Parcelable {
    /** The swatch colour of a "color" filter's option, when the server gives one. */
    @SerializedName("color") var color: String? = null
        private set

    override fun describeContents(): Int = 0

    // Fields go out in constructor order, then color; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(label)
        if (selected == null) parcel.writeInt(0) else selected.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(color)
    }

    companion object CREATOR : Parcelable.Creator<FilterOption> {
        override fun createFromParcel(parcel: Parcel) = FilterOption(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else (parcel.readInt() == 1)
        ).apply { color = parcel.readString() }

        override fun newArray(size: Int) = arrayOfNulls<FilterOption>(size)
    }
}
