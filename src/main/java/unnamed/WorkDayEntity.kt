/*
 * A Gson-mapped work-day record that can also travel through an Android Parcel. writeToParcel
 * writes the three strings first. Each nullable nested value then follows as a 0 or 1 presence
 * flag and, if present, its content. WorkDayCreator reads fields back in exactly that order, so
 * the writer and the reader must be changed together. The ranges list is read by a loop that runs
 * until the returned index equals the stored size.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WorkDayEntity(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("description") val description: Description?,
    @SerializedName("ranges") val ranges: List<TimeRange>?,
    ) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(label)
        // Flag 0 means null. The reader treats any other flag as present and calls
        // Description.CREATOR.
        if (description == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            description.writeToParcel(dest, flags)
        }
        if (ranges == null) dest.writeInt(0)
        else {
            // Writes the presence flag and the size, then each range follows
            val iterator = SharedHelpers.writeListHeader(dest, 1, ranges)
            while (iterator.hasNext()) {
                (iterator.next() as TimeRange).writeToParcel(dest, flags)
            }
        }
    }

    class WorkDayCreator : Parcelable.Creator<WorkDayEntity> {
        override fun createFromParcel(parcel: Parcel): WorkDayEntity {
            return WorkDayEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The size follows the presence flag, matching writeListHeader. For example,
                    // with a size of 2 the loop ends once readNext returns 2.
                    val size = parcel.readInt()
                    val list = ArrayList<TimeRange>(size)
                    var index = 0
                    while (index != size) {
                        index = ParcelListHelper.readNext(TimeRange.CREATOR, parcel, list, index, 1)
                    }
                    list
                },
            )
        }

        override fun newArray(size: Int): Array<WorkDayEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkDayEntity> = WorkDayCreator()
    }
}
