/*
 * Gson fills one country from its JSON keys. Every field has a default, so the class can be built
 * with no arguments, and a missing key keeps its default. The key "settings" fills the list named
 * countries.
 */
package unnamed

import com.google.gson.annotations.SerializedName

// One country of SystemResponse; SettingsLoader applies it to the preferences.
data class CountryConfig(
    @SerializedName("code") val code: String? = null,
    @SerializedName("default") val isDefault: Boolean? = null,
    @SerializedName("country_id") val countryId: String? = null,
    @SerializedName("post_code") val postCode: String? = null,
    @SerializedName("phone") val phoneInfo: PhoneEntity? = null,
    @SerializedName("customer") val customer: Customer? = null,
    @SerializedName("regions") val regions: List<RegionItem> = emptyList(),
    @SerializedName("settings") val countries: List<CountrySettings> = emptyList()
) {
    /**
     * The object under the country's "customer" key, with the customer's id and name.
     */
    data class Customer(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null
    )
}
