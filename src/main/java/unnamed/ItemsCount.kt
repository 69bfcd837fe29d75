/*
 * Gson model for contained and returned counts, which stay null when absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ItemsCount(
    @SerializedName("contained") private var contained: Int? = null,
    @SerializedName("returned") private var returned: Int? = null
)
