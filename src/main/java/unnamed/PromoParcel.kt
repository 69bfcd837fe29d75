/*
 * Holds one promotional item parsed from JSON, with Gson binding each field to the key named in
 * its SerializedName annotation, and carries it between Android components as a Parcelable.
 * writeToParcel and the nested creator must handle the fields in exactly the same order. Strings
 * are written directly, and every other nullable field is preceded by an int flag, 0 for null and
 * 1 for present. equals and hashCode both cover all thirteen properties, so items with equal field
 * values compare and hash alike.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PromoParcel(
    @field:SerializedName(value = "id")
    val itemId: String?,
    @field:SerializedName(value = "label")
    val label: String?,
    @field:SerializedName(value = "description")
    val description: DescriptionEntity?,
    @field:SerializedName(value = "action")
    val action: ItemActionEntity?,
    @field:SerializedName(value = "action_detail")
    val actionDetail: ItemActionEntity?,
    @field:SerializedName(value = "current_amount")
    val currentAmount: Price?,
    @field:SerializedName(value = "target_amount")
    val targetAmount: Price?,
    @field:SerializedName(value = "reward_amount")
    val rewardAmount: Price?,
    @field:SerializedName(value = "timestamp")
    val timestamp: String?,
    @field:SerializedName(value = "media")
    val media: DiscountInfo?,
    @field:SerializedName(value = "lock")
    val lock: Boolean?,
    @field:SerializedName(value = "attachments")
    val attachments: AttachmentsEntity?,
    @field:SerializedName(value = "success")
    val success: DescriptionEntity?
) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Compares all thirteen properties with ==, so two nulls in the same property count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoParcel) return false
        if (itemId != other.itemId) return false
        if (label != other.label) return false
        if (description != other.description) return false
        if (action != other.action) return false
        if (actionDetail != other.actionDetail) return false
        if (currentAmount != other.currentAmount) return false
        if (targetAmount != other.targetAmount) return false
        if (rewardAmount != other.rewardAmount) return false
        if (timestamp != other.timestamp) return false
        if (media != other.media) return false
        if (lock != other.lock) return false
        if (attachments != other.attachments) return false
        if (success != other.success) return false
        return true
    }

    /**
     * Combines the hashes with the usual multiplier of 31, and a null adds 0, so an item with
     * every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = itemId?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (actionDetail?.hashCode() ?: 0)
        result = 31 * result + (currentAmount?.hashCode() ?: 0)
        result = 31 * result + (targetAmount?.hashCode() ?: 0)
        result = 31 * result + (rewardAmount?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (lock?.hashCode() ?: 0)
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + (success?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all thirteen properties in declaration order.
     */
    override fun toString(): String = "LoyaltyEntityItem(id=$itemId, label=$label, description=$description, action=$action, actionDetail=$actionDetail, currentAmount=$currentAmount, targetAmount=$targetAmount, rewardAmount=$rewardAmount, timestamp=$timestamp, media=$media, lock=$lock, attachments=$attachments, success=$success)"

    /**
     * The write order must match createFromParcel exactly. Inserting or moving a field here
     * without the same change there shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel strings carry null themselves, so the two string fields and timestamp need no
        // presence flag.
        parcel.writeString(itemId)
        parcel.writeString(label)
        // A null description writes a single 0 and nothing else. A present one writes 1, followed
        // by the object's own fields.
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        }
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }
        if (actionDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionDetail.writeToParcel(parcel, flags)
        }
        if (currentAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentAmount.writeToParcel(parcel, flags)
        }
        if (targetAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            targetAmount.writeToParcel(parcel, flags)
        }
        if (rewardAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rewardAmount.writeToParcel(parcel, flags)
        }
        parcel.writeString(timestamp)
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media.writeToParcel(parcel, flags)
        }
        // lock takes two ints when present: true is written as 1,1 and false as 1,0, while null is
        // a single 0.
        if (lock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (lock) 1 else 0)
        }
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attachments.writeToParcel(parcel, flags)
        }
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            success.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoParcel> = LoyaltyEntityItemCreator()
    }

    class LoyaltyEntityItemCreator : Parcelable.Creator<PromoParcel> {
        /**
         * Reads in the same order as writeToParcel. A flag of 0 yields null and consumes nothing
         * further for that field.
         */
        override fun createFromParcel(parcel: Parcel): PromoParcel {
            val id = parcel.readString()
            val label = parcel.readString()
            val description = if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel)
            val action = if (parcel.readInt() == 0) null else ItemActionEntity.CREATOR.createFromParcel(parcel)
            val actionDetail = if (parcel.readInt() == 0) null else ItemActionEntity.CREATOR.createFromParcel(parcel)
            val currentAmount = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            val targetAmount = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            val rewardAmount = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            val timestamp = parcel.readString()
            val media = if (parcel.readInt() == 0) null else DiscountInfo.CREATOR.createFromParcel(parcel)
            // Any nonzero second int is read as true.
            val lock = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val attachments = if (parcel.readInt() == 0) null else AttachmentsEntity.CREATOR.createFromParcel(parcel)
            // Uses the same flag rule with the test reversed: a nonzero flag reads the object, and
            // 0 gives null.
            val success = if (parcel.readInt() != 0) Description.CREATOR.createFromParcel(parcel) else null
            return PromoParcel(id, label, description, action, actionDetail, currentAmount, targetAmount, rewardAmount, timestamp, media, lock, attachments, success)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<PromoParcel?> = arrayOfNulls(size)
    }
}
