/*
 * Holds a pre-order response mapped from JSON by Gson, where each key matches its property name.
 * Every property is nullable and defaults to null, so callers must null-check each one.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class PreOrderEntity(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("error")
    var error: ErrorResponse? = null,
    @SerializedName("groups")
    var groups: List<RecipientGroup>? = null,
    @SerializedName("excluded")
    var excluded: ExcludedData? = null,
    @SerializedName("contact")
    var contact: ContactCardEntity? = null,
    @SerializedName("total")
    var total: TotalPrices? = null,
)
