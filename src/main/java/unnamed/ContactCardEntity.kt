/*
 * Holds one contact card whose fields Gson fills from the JSON keys named in the annotations, and
 * flattens it into an Android Parcel so it can be passed between components. writeToParcel and
 * ContactCardCreator.createFromParcel must handle the same fields in the same order. That order is
 * two strings, then each nested entity behind an int flag, then each list behind a flag and a
 * size. A field added or moved on one side must change on the other too, or every later read lands
 * on the wrong values.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContactCardEntity(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("label") val label: String?,
    @field:SerializedName("person") val person: PersonEntity?,
    @field:SerializedName("iin") val iin: IinEntity?,
    @field:SerializedName("description") val description: DescriptionEntity?,
    @field:SerializedName("address") val address: AddressEntity?,
    @field:SerializedName("phones") val phones: List<PhoneEntity>?,
    @field:SerializedName("emails") val emails: List<EmailEntity>?
): Parcelable {
    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null nested entity is written as a lone 0 flag, and a present one as 1 followed by its own
     * fields. The reader uses that flag to decide whether to call the nested creator.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        if (person != null) {
            parcel.writeInt(1)
            person.writeToParcel(parcel, p1)
        } else parcel.writeInt(0)
        if (iin != null) {
            parcel.writeInt(1)
            iin.writeToParcel(parcel, p1)
        } else parcel.writeInt(0)
        if (description != null) {
            parcel.writeInt(1)
            description.writeToParcel(parcel, p1)
        } else parcel.writeInt(0)
        if (address != null) {
            parcel.writeInt(1)
            address.writeToParcel(parcel, p1)
        } else parcel.writeInt(0)
        // lists are written as a presence flag, the size and then each element
        if (phones != null) {
            parcel.writeInt(1)
            parcel.writeInt(phones.size)
            for (phone in phones) {
                phone.writeToParcel(parcel, p1)
            }
        } else parcel.writeInt(0)
        if (emails != null) {
            parcel.writeInt(1)
            parcel.writeInt(emails.size)
            for (email in emails) {
                email.writeToParcel(parcel, p1)
            }
        } else parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactCardEntity> = ContactCardCreator()
    }

    class ContactCardCreator : Parcelable.Creator<ContactCardEntity> {
        override fun createFromParcel(p0: Parcel): ContactCardEntity {
            return ContactCardEntity(
                p0.readString(),
                p0.readString(),
                person = if (p0.readInt() == 0) null else PersonEntity.CREATOR.createFromParcel(p0),
                iin = if (p0.readInt() == 0) null else IinEntity.CREATOR.createFromParcel(p0),
                description = if (p0.readInt() == 0) null else Description.CREATOR.createFromParcel(p0),
                address = if (p0.readInt() == 0) null else AddressEntity.CREATOR.createFromParcel(p0),
                phones = if (p0.readInt() == 0) null else {
                    // The size read from the stream presets the list capacity, and the loop reads
                    // exactly that many elements. Two phones arrive as 1, 2 and then both phones.
                    // An empty list arrives as 1, 0 and comes back as an empty list, not null.
                    val size = p0.readInt()
                    val list = ArrayList<PhoneEntity>(size)
                    for (index in 0 until size) {
                        list.add(PhoneEntity.CREATOR.createFromParcel(p0))
                    }
                    list
                },
                emails = if (p0.readInt() == 0) null else {
                    val size = p0.readInt()
                    val list = ArrayList<EmailEntity>(size)
                    for (index in 0 until size) {
                        list.add(EmailEntity.CREATOR.createFromParcel(p0))
                    }
                    list
                }
            )
        }

        /**
         * Returns an array of the requested length holding only nulls, as Parcelable array
         * creation expects.
         */
        override fun newArray(p0: Int): Array<ContactCardEntity?> {
            return arrayOfNulls(p0)
        }
    }
}
