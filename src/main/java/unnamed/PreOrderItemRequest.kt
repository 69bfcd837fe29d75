/*
 * Holds one pre-order item request whose four fields Gson maps to the id, promo_code, delivery and
 * payment keys, and which can travel in an Android Parcel. writeToParcel and
 * PreOrderItemRequestCreator.createFromParcel must keep the same order: item id, promo code, then
 * a presence flag and body for delivery, then the same for payment. Equality, hashing and toString
 * all cover the same four fields.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PreOrderItemRequest(
    @SerializedName("id")
    private var itemId: String?,
    @SerializedName("promo_code")
    var promoCode: String?,
    @SerializedName("delivery")
    var delivery: BonusInfo?,
    @SerializedName("payment")
    var payment: ItemComment?
) : Parcelable {
    // Bits 2, 4 and 8 of mask reset promoCode, delivery and payment to null.
    constructor(
        itemId: String?,
        promoCode: String?,
        delivery: BonusInfo?,
        payment: ItemComment?,
        mask: Int
    ) : this(
        itemId,
        if ((mask and 2) != 0) null else promoCode,
        if ((mask and 4) != 0) null else delivery,
        if ((mask and 8) != 0) null else payment
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PreOrderItemRequest(id=" + this.itemId + ", promoCode=" + this.promoCode + ", delivery=" + this.delivery + ", payment=" + this.payment + ")"
    }

    /**
     * Combines the four field hashes with multiplier 31, a null field counting as 0, giving
     * ((id*31+promo)*31+delivery)*31+payment; an id hashing to 1 with all else null gives 29791.
     */
    override fun hashCode(): Int {
        var code: Int
        code = if (this.itemId == null) 0 else this.itemId.hashCode()
        var result = code
        result = (result * 31 + (if (this.promoCode == null) 0 else this.promoCode.hashCode())) * 31
        result = (result + (if (this.delivery == null) 0 else this.delivery.hashCode())) * 31
        return result + if (this.payment == null) 0 else this.payment.hashCode()
    }

    /**
     * Two requests are equal only when all four fields match by equals, and a null field matches
     * only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PreOrderItemRequest) {
            return false
        }
        if (this.itemId != other.itemId) {
            return false
        }
        if (this.promoCode != other.promoCode) {
            return false
        }
        if (this.delivery != other.delivery) {
            return false
        }
        if (this.payment != other.payment) {
            return false
        }
        return true
    }

    /**
     * Strings are written directly because writeString accepts null; each nested object gets an
     * int 0 when null, or 1 followed by its own parcel data, so the reader knows whether to parse
     * it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.itemId)
        parcel.writeString(this.promoCode)
        if (this.delivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.delivery!!.writeToParcel(parcel, flags)
        }
        if (this.payment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.payment!!.writeToParcel(parcel, flags)
        }
    }

    class PreOrderItemRequestCreator() : Parcelable.Creator<PreOrderItemRequest> {
        override fun newArray(size: Int): Array<PreOrderItemRequest?> {
            return arrayOfNulls(size)
        }

        /**
         * Arguments are evaluated left to right, so each readInt flag is consumed just before the
         * nested object it guards, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): PreOrderItemRequest {
            var request = PreOrderItemRequest(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BonusInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ItemComment.CREATOR.createFromParcel(parcel)
            )
            return request
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreOrderItemRequest> = PreOrderItemRequestCreator()
    }
}
