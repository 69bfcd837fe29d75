/*
 * Holds a badge's id, label, icon and background as Gson reads them from JSON, and moves it
 * between Android components as a Parcelable. A Parcel stores no field names, so writeToParcel and
 * CREATOR must handle the fields in the same order: id, then label, icon and background. If a
 * field is added to one side but not the other, every later field is misread.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BadgeEntity(
    @field:SerializedName("id") private val id: String?,
    @field:SerializedName("label") val label: BadgeLabel?,
    @field:SerializedName("icon") private val icon: DiscountInfo?,
    @field:SerializedName("background") private val background: BadgeBackground?,
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BadgeEntity> {

            // Reads in the order writeToParcel wrote. For each part, a flag of 0 means null. Any
            // other flag means the part's own creator reads the bytes that follow.
            override fun createFromParcel(source: Parcel) =
                BadgeEntity(
                    id = source.readString(),
                    label = if (source.readInt() == 0) null else BadgeLabel.CREATOR.createFromParcel(source),
                    icon = if (source.readInt() == 0) null else DiscountInfo.CREATOR.createFromParcel(source),
                    background = if (source.readInt() != 0) BadgeBackground.CREATOR.createFromParcel(source) else null
                )

            override fun newArray(size: Int) = arrayOfNulls<BadgeEntity>(size)
        }
    }

    override fun describeContents() = 0

    // Each nullable part is written as a presence flag followed by its own parcel data
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        if (label == null) {
            writeInt(0)
        } else {
            writeInt(1)
            label.writeToParcel(this, flags)
        }
        if (icon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            icon.writeToParcel(this, flags)
        }
        if (background == null) {
            writeInt(0)
        } else {
            writeInt(1)
            background.writeToParcel(this, flags)
        }
    }
}
