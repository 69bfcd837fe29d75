/*
 * Holds one deal read by Gson from JSON keys id, type, label, path, description, discount, expire,
 * style and media, and carries it across Android parcels by hand. writeToParcel writes the four
 * leading strings, then each nested object behind an int flag (1 present, 0 null), with expire
 * between discount and style. The creator reads that same sequence back, so both methods must
 * change together.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class DealEntity(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("label") val label: String?,
    @field:SerializedName("path") val path: String?,
    @field:SerializedName("description") val description: DescriptionEntity?,
    @field:SerializedName("discount") val discount: DiscountEntity?,
    @field:SerializedName("expire") val expire: String?,
    @field:SerializedName("style") val style: DealStyle?,
    @field:SerializedName("media") val media : BrandMedia?
) : Parcelable{
    class DealEntityCreator : Parcelable.Creator<DealEntity> {
        override fun createFromParcel(parcel: Parcel): DealEntity {
            // Reads in exactly the order writeToParcel writes; for each nested object a nonzero
            // int means its data follows and zero means null. For example, a deal without discount
            // reads flag 0 and goes straight on to expire.
            return DealEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) Description.CREATOR.createFromParcel(parcel) else null,
                if(parcel.readInt() != 0) parcelableCreator<DiscountEntity>().createFromParcel(parcel) else null,
                parcel.readString(),
                if(parcel.readInt() != 0) DealStyle.CREATOR.createFromParcel(parcel) else null,
                if(parcel.readInt() !=0) BrandMedia.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<DealEntity?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeString(path)
        // Each nullable object gets a presence int before its data; leaving it out would shift
        // every later read in createFromParcel.
        if(description != null){
            parcel.writeInt(1)
            description.writeToParcel(parcel,flags)
        }else{
            parcel.writeInt(0)
        }
        if(discount != null){
            parcel.writeInt(1)
            discount.writeToParcel(parcel,flags)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(expire)
        if(style != null){
            parcel.writeInt(1)
            style.writeToParcel(parcel,flags)
        }else{
            parcel.writeInt(0)
        }
        if(media!=null){
            parcel.writeInt(1)
            media.writeToParcel(parcel,flags)
        }else{
            parcel.writeInt(0)
        }
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DealEntity> = DealEntityCreator()
    }
}
