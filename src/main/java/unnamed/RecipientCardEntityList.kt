/*
 * Gson target for the JSON "items" array; items defaults to null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RecipientCardEntityList(
    @field:SerializedName("items") var items: List<RecipientCard>? = null
)
