/*
 * Holds an action's type, label and path, filled by Gson through the serialized names and passed
 * between Android components as a Parcelable. Equality, hash and text form all use the three
 * fields, and any of them may be null.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ItemActionEntity(
    @SerializedName("type") private val type: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("path") val path: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemActionEntity) return false

        if (type != other.type) return false
        if (label != other.label) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so an all-null entity hashes to 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemActionEntity(type=$type, label=$label, path=$path)"
    }

    /**
     * Field order must match the reads in createFromParcel: type, label, then path.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeString(path)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemActionEntity> = ItemActionEntityCreator()
    }

    class ItemActionEntityCreator : Parcelable.Creator<ItemActionEntity> {
        /**
         * Kotlin evaluates arguments left to right, so the three reads recover type, label and
         * path in the order they were written.
         */
        override fun createFromParcel(parcel: Parcel): ItemActionEntity = ItemActionEntity(parcel.readString(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<ItemActionEntity?> = kotlin.arrayOfNulls(size)
    }
}
