/*
 * Gson-mapped data holder that is made Parcelable by hand. writeToParcel writes type, label, a
 * presence flag, the size and then each item, and the Parcel constructor reads them back in that
 * same order, so both sides must change together.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class AdditionalSet(
    @field:SerializedName("type") private var type: String?,
    @field:SerializedName("label") val label: String?,
    @field:SerializedName("items") val items: List<AdditionalItem>?,
) : Parcelable {
    constructor(p: Parcel) : this(
        type = p.readString(),
        label = p.readString(),
        items = if (p.readInt() == 0) null else {
            val size = p.readInt()
            ArrayList<AdditionalItem>(size).apply {
                // Each item is read by its own creator, so it must consume exactly what
                // AdditionalItem.writeToParcel wrote.
                repeat(size) { add(parcelableCreator<AdditionalItem>().createFromParcel(p)) }
            }
        },
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(label)
        val list = items
        // A leading 0/1 marks whether the list is present
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            list.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalSet> {
            override fun createFromParcel(p: Parcel) = AdditionalSet(p)

            override fun newArray(size: Int) = arrayOfNulls<AdditionalSet>(size)
        }
    }
}
