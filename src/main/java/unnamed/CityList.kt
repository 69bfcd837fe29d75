package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the city calls of CheckOutApi and StoreApi; callers read the cities through getCities().
data class CityList(
    @SerializedName("items") private val cities: List<CityEntity>? = null
) {
    fun getCities() = cities
}
