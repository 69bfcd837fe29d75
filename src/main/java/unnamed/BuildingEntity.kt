/*
 * Carries three nullable strings that Gson reads from the JSON keys number, block and apt, and
 * that can travel between Android components as a Parcelable. Being a data class, all three fields
 * take part in equals and copy, including the private block and apt.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BuildingEntity(@SerializedName("number") val number: String?,
                          @SerializedName("block") private val block: String?,
                          @SerializedName("apt") private val apt: String?):
    Parcelable {

    class BuildingEntityCreator : Parcelable.Creator<BuildingEntity> {
        override fun createFromParcel(parcel: Parcel): BuildingEntity {
            // Reads the strings back in the same order writeToParcel writes them, so changing
            // either order alone would swap the fields.
            return BuildingEntity(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BuildingEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(block)
        dest.writeString(apt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuildingEntity> = BuildingEntityCreator()
    }
}
