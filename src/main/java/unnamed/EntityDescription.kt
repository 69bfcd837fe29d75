/*
 * Holds an optional quantity and position, which Gson fills from JSON and which can be passed
 * between Android components as a Parcelable. Each nullable field is written as a presence flag, 0
 * for null and 1 otherwise, followed by the value. createFromParcel reads them back in the same
 * order, so both sides must change together.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EntityDescription(
    @SerializedName("quantity")
    val quantity: Int?,

    @SerializedName("position")
    val position: Position?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntityDescription> = object :
            Parcelable.Creator<EntityDescription> {

            override fun createFromParcel(parcel: Parcel): EntityDescription = EntityDescription(
                quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                position = if (parcel.readInt() == 0) null
                else parcelableCreator<Position>().createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<EntityDescription?> = arrayOfNulls(size)
        }
    }

    val isValid: Boolean
        get() = quantity != null && position?.isValid == true

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }

        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            position.writeToParcel(parcel, flags)
        }
    }
}
