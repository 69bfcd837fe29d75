/*
 * Holds one hint's query text, mapped by Gson from "query".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SearchHintEntity(
        @field:SerializedName("query")
        val query: String? = null
)
