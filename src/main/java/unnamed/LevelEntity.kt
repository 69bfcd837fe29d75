/*
 * Parcelable holder for the current and next Level, read from the JSON keys current and next. Each
 * nullable field is written as a 0/1 presence flag, followed, when the flag is 1, by the Level's
 * own parcel data.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LevelEntity constructor(
    @SerializedName("current")
    val current: Level?,
    @SerializedName("next")
    val next: Level?
) : Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        if (current == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            current.writeToParcel(parcel, flags)
        }
        if (next == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            next.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LevelEntity> {
        /**
         * Reads in write order: the flag and Level for current, then for next. A 0 flag yields
         * null without reading a Level, so the order must match writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): LevelEntity {
            return LevelEntity(
                if (parcel.readInt() == 0) null else Level.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Level.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<LevelEntity?> {
            return arrayOfNulls(size)
        }
    }
}
