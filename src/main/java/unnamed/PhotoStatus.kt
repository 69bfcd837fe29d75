/*
 * Photo status mapped by Gson and made parcelable by hand, holding a nullable exist flag and a
 * timestamp. writeToParcel and PhotoStatusCreator must use the same field order: a presence int,
 * then the flag as an int only when present, then the timestamp.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhotoStatus(
        @SerializedName("exist")
        val exist: Boolean?,
        @SerializedName("timestamp")
        val timestamp: String?) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (exist == null) {
            dest.writeInt(0)
        } else {
            // presence marker, then the flag itself
            dest.writeInt(1)
            dest.writeInt(if (exist) 1 else 0)
        }
        dest.writeString(timestamp)
    }

    class PhotoStatusCreator : Parcelable.Creator<PhotoStatus> {

        override fun createFromParcel(parcel: Parcel): PhotoStatus {
            // A zero marker means null and no flag follows; otherwise the next int is the flag, so
            // the ints 1 then 0 read as false.
            val exist = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val timestamp = parcel.readString()
            return PhotoStatus(exist, timestamp)
        }

        override fun newArray(size: Int): Array<PhotoStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoStatus> = PhotoStatusCreator()
    }
}
