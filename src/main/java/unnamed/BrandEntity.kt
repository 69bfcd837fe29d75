/*
 * Parses a brand record from JSON through Gson field names and carries it between Android
 * components as a Parcelable. Equality, hashing and toString cover all five fields, including the
 * private description. writeToParcel and CREATOR.createFromParcel must stay in step: first two
 * nullable strings, then, for each nested object, a 0 or 1 presence flag followed by that object's
 * own parcel data.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

class BrandEntity(
        @field:SerializedName("id")          val id: String?,
        @field:SerializedName("label")       val label: String?,
        @field:SerializedName("media")       val media: BrandMedia?,
        @field:SerializedName("description") private val description: Description?,
        @field:SerializedName("affiliates")  val affiliates: BrandAffiliates?
) : Parcelable {

    /**
     * A record needs both id and label. A missing media block is accepted, and media is checked by
     * its own isValid only when it is present.
     */
    fun isValid() : Boolean {
        return (id != null && label != null && media?.isValid() ?: true)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrandEntity) return false

        if (id != other.id) return false
        if (label != other.label) return false
        if (media != other.media) return false
        if (description != other.description) return false
        if (affiliates != other.affiliates) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable reference is the Kotlin extension that yields 0 for null, so
        // entities with missing fields can still be hashed.
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + media.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + affiliates.hashCode()
        return result
    }


    override fun toString(): String {
        return "BrandEntity(id=$id, label=$label, media=$media, description=$description, affiliates=$affiliates)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(label)
        // Each nested value is preceded by a presence flag, 0 for null and 1 otherwise.
        // createFromParcel reads that flag before deciding whether to build the value.
        if (media == null) {
            writeInt(0)
        } else {
            writeInt(1)
            media.writeToParcel(dest, flags)
        }
        if (description == null) {
            writeInt(0)
        } else {
            writeInt(1)
            description.writeToParcel(dest, flags)
        }
        if (affiliates == null) {
            writeInt(0)
        } else {
            writeInt(1)
            affiliates.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandEntity> = object : Parcelable.Creator<BrandEntity> {
            // Arguments are evaluated left to right, so the reads happen in the same order as the
            // writes in writeToParcel. BrandAffiliates is built with the parcelize-generated
            // creator.
            override fun createFromParcel(source: Parcel) = BrandEntity(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else BrandMedia.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Description.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else parcelableCreator<BrandAffiliates>().createFromParcel(source)
            )
            override fun newArray(size: Int) = arrayOfNulls<BrandEntity>(size)
        }
    }
}
