/*
 * Holds a person's three name parts and an optional media object. JSON fields are matched through
 * the serialized names, and the object passes between Android components as a Parcelable whose
 * read and write orders must stay aligned.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PersonEntity(
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("second_name") val secondName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("media") val media: BrandMedia?,
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: three strings, then an int flag. A flag of 0 means
     * no media; any other value means a BrandMedia follows in the parcel.
     */
    constructor(parcel: Parcel) : this(
        firstName = parcel.readString(),
        secondName = parcel.readString(),
        lastName = parcel.readString(),
        media = parcel.readInt().let { if (it == 0) null else BrandMedia.CREATOR.createFromParcel(parcel) },
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(secondName)
        parcel.writeString(lastName)
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PersonEntity> {
        override fun createFromParcel(parcel: Parcel) = PersonEntity(parcel)
        override fun newArray(size: Int): Array<PersonEntity?> = arrayOfNulls(size)
    }
}
