/*
 * Pairs a product with its list of colors, filled by Gson and passed as a Parcelable. The writer
 * and the creator share one parcel layout: a flag for colors, then their count and each color,
 * then a flag for the product followed by its data. Each flag is 1 when the value is present and 0
 * when it is null. Equality and hash use both fields.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Varieties(
    @SerializedName("item")
    val item: ProductEntity?,
    @SerializedName("colors")
    val colors: List<ColorEntity>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Varieties) return false

        if (colors != other.colors) return false
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        var result = colors?.hashCode() ?: 0
        result = 31 * result + (item?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Varieties(color=$colors, item=$item)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: two colors write 1, then 2, then each color's fields, while a null list writes
        // only 0.
        if (colors != null) {
            dest.writeInt(1)
            dest.writeInt(colors.size)
            for (color in colors) {
                color.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (item != null) {
            dest.writeInt(1)
            item.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Varieties> = VarietiesCreator()
    }

    class VarietiesCreator : Parcelable.Creator<Varieties> {
        override fun createFromParcel(`in`: Parcel): Varieties {
            // Reads must follow the order in writeToParcel, colors before item, or every later
            // field is read from the wrong place.
            val tmpColors = if (`in`.readInt() == 0) null else {
                val size = `in`.readInt()
                val list = ArrayList<ColorEntity>(size)
                repeat(size) {
                    // Each color is rebuilt by the parcelize-generated creator for ColorEntity.
                    list.add(parcelableCreator<ColorEntity>().createFromParcel(`in`))
                }
                list
            }

            val tmpItem = if (`in`.readInt() == 0) null else ProductEntity.CREATOR.createFromParcel(`in`)

            return Varieties(item = tmpItem, colors = tmpColors)
        }

        override fun newArray(size: Int): Array<Varieties?> = arrayOfNulls(size)
    }
}
