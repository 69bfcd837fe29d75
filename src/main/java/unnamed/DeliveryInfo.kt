package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// Delivery details of a product card or cart: the delivery option picked.
@Parcelize
data class DeliveryInfo(
    @SerializedName("delivery_id") val deliveryId: String? = null,
    @SerializedName("value") val value: String? = null
) : Parcelable
