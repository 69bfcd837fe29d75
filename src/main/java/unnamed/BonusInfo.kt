/*
 * Carries a pre-order item's chosen delivery as three nullable strings; Gson reads them from JSON,
 * where the office arrives under "shop", and the class can be written to a Parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The delivery chosen for a pre-order item: the method, the delivery service and its office. */
data class BonusInfo(
    @SerializedName("method") val method: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("shop") val shopId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes method, id, then shopId; createFromParcel reads them in that order, so a new field
     * must be added to both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
        parcel.writeString(id)
        parcel.writeString(shopId)
    }

    companion object CREATOR : Parcelable.Creator<BonusInfo> {
        override fun createFromParcel(parcel: Parcel) =
            BonusInfo(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<BonusInfo>(size)
    }
}
