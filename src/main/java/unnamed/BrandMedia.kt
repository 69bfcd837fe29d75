/*
 * Holds up to six optional pictures, each a BrandImage, and writes them to a Parcel and back.
 * isValid passes when each present picture has a url, so an absent picture never makes it fail.
 * writeToParcel writes 0 for a null picture, or 1 followed by the picture itself, and CREATOR
 * reads that marker before each slot to rebuild the same six slots.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// The pictures of a brand, deal, seller or poster, each for its own place on screen.
data class BrandMedia(
    @SerializedName("image") val image: BrandImage? = null,
    @SerializedName("preview") val preview: BrandImage? = null,
    @SerializedName("primary_image") val primaryImage: BrandImage? = null,
    @SerializedName("secondary_image") val secondaryImage: BrandImage? = null,
    @SerializedName("portrait") val portrait: BrandImage? = null,
    @SerializedName("landscape") val landscape: BrandImage? = null
) : Parcelable {
    // Valid when every picture it carries has an address.
    fun isValid(): Boolean = listOf(image, preview, primaryImage, secondaryImage, portrait, landscape).all { it == null || it.isValid() }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: with only preview set this writes 0, then 1 and preview's url, then 0 four
        // times; a reader that skipped one marker would shift every later picture into the wrong
        // slot.
        if (image == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        if (preview == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            preview.writeToParcel(parcel, flags)
        }
        if (primaryImage == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            primaryImage.writeToParcel(parcel, flags)
        }
        if (secondaryImage == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            secondaryImage.writeToParcel(parcel, flags)
        }
        if (portrait == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            portrait.writeToParcel(parcel, flags)
        }
        if (landscape == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            landscape.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BrandMedia> {
        /**
         * Each readInt takes one marker, and Kotlin evaluates constructor arguments left to right,
         * so the six reads match the six writes in slot order.
         */
        override fun createFromParcel(parcel: Parcel) = BrandMedia(
            if (parcel.readInt() == 0) null else BrandImage.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else BrandImage.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else BrandImage.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else BrandImage.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else BrandImage.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else BrandImage.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<BrandMedia>(size)
    }
}
