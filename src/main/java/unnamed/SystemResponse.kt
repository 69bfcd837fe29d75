package unnamed

import com.google.gson.annotations.SerializedName

// Reply of SystemApi.pathSystem: the countries the shop serves, each with its sites.
data class SystemResponse(
    @SerializedName("countries") val countries: List<CountryConfig>? = null
)
