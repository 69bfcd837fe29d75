/*
 * Carries a communication channel that Gson reads from JSON by the annotated field names, and
 * moves it between Android components as a Parcelable. writeToParcel and createFromParcel must
 * stay in lockstep. Both handle three strings first, then each nullable field as a 0/1 presence
 * flag, with the value following only when the flag is 1.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommunicationChannelEntity(
    @field:SerializedName("id") private val id: String?,
    @field:SerializedName("modified") private val modified: String?,
    @field:SerializedName("label") private val label: String?,
    @field:SerializedName("description") private val description: ChannelDescription?,
    @field:SerializedName("notices_quantity") private val noticesQuantity: Int?,
    @field:SerializedName("media") private val media: BrandMedia?,
) : Parcelable {

    fun getId(): String? = id

    fun getLabel(): String? = label

    fun getNoticesQuantity(): Int? = noticesQuantity

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: noticesQuantity 5 writes 1 then 5, while null writes only 0. Any field added or
     * reordered here must change createFromParcel the same way, or later reads shift onto the
     * wrong values.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeString(modified)
        parcel.writeString(label)

        description
            .let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        noticesQuantity
            .let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
        media
            .let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
    }

    /**
     * Named CREATOR so Android finds it when rebuilding the object. Each read consumes exactly
     * what writeToParcel wrote, in the same order.
     */
    companion object CREATOR : Parcelable.Creator<CommunicationChannelEntity> {
        override fun createFromParcel(parcel: Parcel): CommunicationChannelEntity =
            CommunicationChannelEntity(
                id = parcel.readString(),
                modified = parcel.readString(),
                label = parcel.readString(),
                description =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Description.CREATOR.createFromParcel(parcel)
                    },
                noticesQuantity =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                media =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        BrandMedia.CREATOR.createFromParcel(parcel)
                    },
            )

        override fun newArray(size: Int): Array<CommunicationChannelEntity?> {
            return arrayOfNulls(size)
        }
    }
}
