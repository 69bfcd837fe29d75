/*
 * Parcelable, Gson-mapped pair of optional from and to strings. writeToParcel writes from and then
 * to, and CREATOR reads them back in that same order, so the two must change together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ZipRange(
    @SerializedName("from") private val from: String?,
    @SerializedName("to") private val to: String?
) : Parcelable {

    fun hasFrom(): Boolean = from != null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints as Zips rather than the data class default ZipRange(...).
     */
    override fun toString(): String = "Zips(from=$from, to=$to)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeString(to)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZipRange> {
            override fun createFromParcel(parcel: Parcel): ZipRange {
                return ZipRange(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ZipRange?> {
                return arrayOfNulls(size)
            }
        }
    }
}
