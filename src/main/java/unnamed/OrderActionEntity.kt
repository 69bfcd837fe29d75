/*
 * Gson model of one order action, with every field nullable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class OrderActionEntity(
    @SerializedName("id") val id: String?,
    @SerializedName("preferred") val preferred: Boolean?,
    @SerializedName("label") val label: String?,
    @SerializedName("description") val description: Description?,
    @SerializedName("valid") val valid: OrderValidity?
) {
}
