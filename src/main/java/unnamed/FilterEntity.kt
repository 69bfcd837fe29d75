/*
 * Holds one filter parsed by Gson and lets it travel in a Parcel. writeToParcel and
 * createFromParcel must handle the same fields in the same order. Each nullable non-string field
 * is preceded by an int flag, 0 for null and 1 for present, so null survives the round trip.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterEntity(
    @field:SerializedName("type")
    val type: String? = "",
    @field:SerializedName("id")
    val id: String? = "",
    @field:SerializedName("sticky")
    val sticky: Boolean? = false,
    @field:SerializedName("update")
    val update: Boolean? = false,
    @field:SerializedName("label")
    val label: String? = "",
    @field:SerializedName("order")
    val order: Int?  = 0,
    @field:SerializedName("items")
    val items: List<FilterOption>? = listOf(),
    @field:SerializedName("range")
    val range: PriceRange2? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        if (sticky == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A false sticky is written as 1 then 0 and read back as false, while a null sticky is
            // written as a single 0.
            parcel.writeInt(if (sticky) 1 else 0)
        }
        if (update == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (update) 1 else 0)
        }
        parcel.writeString(label)
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many FilterOption records
            // follow. An empty list writes 1 then 0.
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (range == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        range.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterEntity> {
        override fun createFromParcel(parcel: Parcel): FilterEntity {
            val type = parcel.readString()
            val id = parcel.readString()
            // Two ints are read when the field is present, the flag and then the value, but only
            // one is read when it is absent.
            val sticky = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val update = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val label = parcel.readString()
            val order = if (parcel.readInt() == 0) null else parcel.readInt()
            val items: ArrayList<FilterOption>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                val size = parcel.readInt()
                items = ArrayList(size)
                repeat(size) {
                    items.add(FilterOption.CREATOR.createFromParcel(parcel))
                }
            }
            // Unlike the other fields, this test checks for nonzero, which gives the same result:
            // any nonzero flag means a range follows.
            val range = if (parcel.readInt() != 0) PriceRangeEntity.CREATOR.createFromParcel(parcel) else null
            return FilterEntity(type, id, sticky, update, label, order, items, range)
        }

        override fun newArray(size: Int): Array<FilterEntity?> {
            return arrayOfNulls(size)
        }
    }
}
