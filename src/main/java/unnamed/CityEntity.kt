/*
 * Holds one city as read by Gson from the JSON names in @SerializedName and passes it between
 * Android components as a Parcelable. Equality, hashing and toString cover all seven fields, while
 * isValid checks only the subset a usable city needs. The byte layout written by writeToParcel
 * must match the read order in CREATOR.createFromParcel exactly, or every later field is read from
 * the wrong position.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CityEntity(
    @field:SerializedName("id") private val id: String?,
    @field:SerializedName("zips") private val zips: ZipRange?,
    @field:SerializedName("name") private val name: String?,
    @field:SerializedName("type") private val type: String?,
    @field:SerializedName("area") private val area: String?,
    @field:SerializedName("region") private val region: String?,
    @field:SerializedName("saved") private val saved: Boolean?,
) : Parcelable {

    fun getArea(): String? {
        return area
    }

    fun getId(): String? {
        return id
    }

    fun getName(): String? {
        return name
    }

    fun getRegion(): String? {
        return region
    }

    /**
     * Requires id, name, region and a zips range whose hasFrom is true; type, area and saved may
     * be null. Because && short-circuits, zips.hasFrom() only runs once zips is known to be
     * non-null.
     */
    fun isValid(): Boolean {
        return id != null &&
                zips != null &&
                zips.hasFrom() &&
                name != null &&
                region != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityEntity) return false

        if (id != other.id) return false
        if (zips != other.zips) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (area != other.area) return false
        if (region != other.region) return false
        if (saved != other.saved) return false

        return true
    }

    /**
     * Folds the fields in declaration order with factor 31, counting null as 0, so any two cities
     * that equals accepts get the same hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (zips?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (area?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (saved?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CityEntity(id=$id, zips=$zips, name=$name, type=$type, area=$area, region=$region, saved=$saved)"
    }

    /**
     * Strings rely on the Parcel's own null handling, but the nested zips and the Boolean saved
     * are each preceded by an int flag, 0 for null and 1 for present. For example, saved = false
     * writes 1 then 0, while saved = null writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (zips == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            zips.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(area)
        dest.writeString(region)
        if (saved == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (saved) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CityEntity> {
        /**
         * Reads in the same order as writeToParcel, and Kotlin evaluates the arguments left to
         * right, which keeps that order. The flag before zips and before saved decides whether the
         * following value is read at all.
         */
        override fun createFromParcel(parcel: Parcel): CityEntity {
            return CityEntity(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ZipRange.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            )
        }

        override fun newArray(size: Int): Array<CityEntity?> {
            return arrayOfNulls(size)
        }
    }

}
