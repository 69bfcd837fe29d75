/*
 * Holds one phone record whose eight nullable string fields are filled from JSON keys through Gson
 * annotations and can be passed between Android components as a Parcelable. Writing and reading a
 * parcel use the same fixed field order, so createFromParcel rebuilds an object equal to the one
 * that was written. Equality, hashing and the string form cover all eight fields, including the
 * four private ones.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PhoneEntity(
    @SerializedName("label")
    private val label: String?,
    @SerializedName("description")
    private val description: String?,
    @SerializedName("country")
    private val country: String?,
    @SerializedName("domestic")
    private val domestic: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("formatted")
    val formatted: String?,
    @SerializedName("raw")
    val raw: String?,
) : Parcelable {

    /**
     * This order is the contract with createFromParcel, whose constructor arguments are
     * positional, so reordering or adding a write without the matching read shifts every later
     * field into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(label)
            writeString(description)
            writeString(country)
            writeString(domestic)
            writeString(code)
            writeString(number)
            writeString(formatted)
            writeString(raw)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneEntity) return false

        if (label != other.label) return false
        if (description != other.description) return false
        if (country != other.country) return false
        if (domestic != other.domestic) return false
        if (code != other.code) return false
        if (number != other.number) return false
        if (formatted != other.formatted) return false
        if (raw != other.raw) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with a null field counting as 0,
     * so a record with all fields null hashes to 0; equal records always hash alike.
     */
    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (domestic?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (formatted?.hashCode() ?: 0)
        result = 31 * result + (raw?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PhoneEntity(label=$label, description=$description, country=$country, domestic=$domestic, code=$code, number=$number, formatted=$formatted, raw=$raw)"
    }

    companion object CREATOR : Parcelable.Creator<PhoneEntity> {
        /**
         * Eight reads in the same order as writeToParcel; a null written string reads back as
         * null, which the nullable fields accept.
         */
        override fun createFromParcel(parcel: Parcel): PhoneEntity {
            return PhoneEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots start as null, hence the nullable element type.
         */
        override fun newArray(size: Int): Array<PhoneEntity?> {
            return arrayOfNulls(size)
        }
    }
}
