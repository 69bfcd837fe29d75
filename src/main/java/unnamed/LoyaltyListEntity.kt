package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be put in a Bundle; items must stay an ArrayList.
 */
@Parcelize
data class LoyaltyListEntity(
    @JsonProperty("id")
    val id: String?,
    @JsonProperty("label")
    val label: String?,
    @JsonProperty("items")
    val items: ArrayList<LoyaltyEntityItem>?
) : Parcelable
