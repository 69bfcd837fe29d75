package unnamed

import com.google.gson.annotations.SerializedName

// Reply of SearchApi.loadSearchHints (GET search/catalog/{gender}/suggest): the suggested queries.
data class SearchHints(
    @SerializedName("items")
    val items: List<SearchHintEntity>? = null
)
