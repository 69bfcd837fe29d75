/*
 * Carries three optional DiscountInfo values read from JSON by Gson and passes them between
 * Android components as a Parcel. writeToParcel writes each field as an int flag (0 for null, 1
 * for present), then the value itself if present, in the order animation, opened, closed.
 * AttachmentsCreator reads the flags in that same order, so the two methods must change together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttachmentsEntity(
    @field:SerializedName("animation")
    val animation: DiscountInfo?,
    @field:SerializedName("opened")
    val opened: DiscountInfo?,
    @field:SerializedName("closed")
    val closed: DiscountInfo?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (animation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            animation.writeToParcel(parcel, flags)
        }
        if (opened == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            opened.writeToParcel(parcel, flags)
        }
        if (closed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            closed.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    class AttachmentsCreator:Parcelable.Creator<AttachmentsEntity> {
        /**
         * Each readInt consumes one presence flag, so a 0 skips straight to the next field's flag.
         * Reading in any order other than writeToParcel's would misalign every later field.
         */
        override fun createFromParcel(parcel: Parcel) = AttachmentsEntity(
            animation = if (parcel.readInt() == 0) null else DiscountInfo.CREATOR.createFromParcel(parcel) as DiscountInfo,
            opened = if (parcel.readInt() == 0) null else DiscountInfo.CREATOR.createFromParcel(parcel) as DiscountInfo,
            closed = if (parcel.readInt() == 0) null else DiscountInfo.CREATOR.createFromParcel(parcel) as DiscountInfo
        )


        override fun newArray(size: Int) = arrayOfNulls<AttachmentsEntity>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentsEntity> = AttachmentsCreator()
    }
}
