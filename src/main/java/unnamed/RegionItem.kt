package unnamed

import com.google.gson.annotations.SerializedName

// One site (region) of a CountryConfig: its id is the site code, cities the features it enables.
data class RegionItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("default") val isDefault: Boolean? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("language") val language: Language? = null,
    @SerializedName("features") val cities: List<String>? = null,
    @SerializedName("areas") val areas: List<String>? = null,
    @SerializedName("zips") val zips: List<ZipRange>? = null
)
