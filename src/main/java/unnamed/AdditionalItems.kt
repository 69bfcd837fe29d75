/*
 * Parcelable holder that Gson fills from the JSON keys shown; every field is nullable, so absent
 * keys arrive as null.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalItems(
    @SerializedName("id") val itemId: String?,
    @SerializedName("observe") val observe: Boolean?,
    @SerializedName("type") val type: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("analytics") val analytics: Analytics?,
    @SerializedName("items") val items: List<ProductEntity>?
) : Parcelable {
    /**
     * The text is labelled AdditionalItemsEntity and uses the key name id for itemId.
     */
    override fun toString(): String =
        "AdditionalItemsEntity(id=$itemId, observe=$observe, type=$type, label=$label, " +
                "analytics=$analytics, items=$items)"
}
