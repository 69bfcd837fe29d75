/*
 * Loads the system settings and applies a country and then a region to stored preferences.
 * fetchSettings picks the saved or default country and calls applyCountryConfig. That call writes
 * phone and contact preferences, then calls selectRegion, which picks a region and calls
 * applyRegion. When no country can be chosen, the country list is sent for the user, whose choice
 * comes back through processCountry. The three Channels are created without a capacity, so each
 * send suspends until the splash side receives. Any step after a send runs only once the value is
 * taken.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import retrofit2.awaitResponse
import ua.callelix.intertop.data.network.api.SystemApi

class SettingsLoader(
    val systemApi: SystemApi,
    val preferences: AppPreferences,
    val locationManager: LocationManager,
    val addressRepository: AddressRepository,
    val stateHolder: RegionStateHolder
) : BaseRepository() {
    /**
     * Holds the country last passed to processCountry, including null.
     */
    val _selectedCountry = MutableStateFlow(null as CountryConfig?)
    /**
     * Replaced with each region list given to selectRegion, even an empty one.
     */
    val _regionList = MutableStateFlow(emptyList<RegionItem>())
    val _countryList = Channel<List<CountryConfig>?>()
    val _error = Channel<ErrorInfo?>()
    val _locationApplied = Channel<Boolean>()

    // What the splash observes: the countries to choose from when none was chosen, the server's
    // error, and true once a region is applied.
    val listChannel = _countryList.receiveAsFlow()
    val errorChannel = _error.receiveAsFlow()
    val flagChannel = _locationApplied.receiveAsFlow()

    /**
     * Feature keys taken from the applied region's cities list; hasBonusSystem checks this list.
     */
    val enableFeatures = ArrayList<String>()
    /**
     * Compared with each region's language code in selectRegion. An empty value skips that step.
     */
    var selectedCityName = ""

    suspend fun fetchSettings() {
        // A missing saved code becomes "", which the isNotEmpty check below never matches.
        val countryCode = preferences.countryCode ?: ""
        val prefCountry = preferences.preferredCountryCode

        val response = systemApi.pathSystem(
            preferences.locale,
            "2.94.1",
            "android",
            "2",
            prefCountry
        ).awaitResponse().handleResponse()

        response.onSuccess { data ->
            var found = false
            val countries = data?.countries
            if (countries != null) {
                // The saved code is looked for across the whole list first, and the default flag
                // is applied only when no country has that code.
                for (item in countries) {
                    if (countryCode.isNotEmpty() && item.code == countryCode) {
                        applyCountryConfig(item)
                        found = true
                        break
                    }
                }
                for (item in countries) {
                    if (found) break
                    if (item.isDefault == true) {
                        found = true
                        applyCountryConfig(item)
                        break
                    }
                }
            }
            // Reached when the list is null, or when neither the saved code nor a default flag
            // matched. The raw list, possibly null, is sent so a country can be chosen.
            if (!found) {
                _countryList.send(
                    data?.countries
                )
            }
        }.onFailure {
            _error.send((it as ApiException).errorInfo)
        }
    }

    // Picks the saved site first, then the selected language, then the default region, then the first one.
    suspend fun selectRegion(siteUrl: String?, regions: List<RegionItem>) {
        _regionList.value = regions
        val savedSiteCode = preferences.siteCode
        // A negative saved site code skips the saved-site step.
        if (savedSiteCode >= 0) {
            var found = false
            for (item in regions) {
                if (item.id != null && item.id == savedSiteCode) {
                    applyRegion(siteUrl, item)
                    found = true
                    break
                }
            }
            if (found) return
        }
        if (selectedCityName.isNotEmpty()) {
            var found = false
            for (item in regions) {
                if (item.language?.getCode() == selectedCityName) {
                    applyRegion(siteUrl, item)
                    found = true
                    break
                }
            }
            if (found) return
        }
        var found = false
        for (item in regions) {
            if (item.isDefault == true) {
                applyRegion(siteUrl, item)
                found = true
                break
            }
        }
        if (found) return
        // An empty list still sends true, so a waiting splash is not left without a signal.
        if (regions.isNotEmpty()) {
            applyRegion(siteUrl, regions[0])
        } else {
            _locationApplied.send(true)
        }
    }

    fun hasBonusSystem(): Boolean {
        return enableFeatures.contains("bonus_system")
    }

    fun isBonusCardEnabled() = hasBonusSystem()

    /**
     * A null country is recorded, but nothing is applied.
     */
    suspend fun processCountry(country: CountryConfig?) {
        _selectedCountry.value = country
        if (country != null) {
            applyCountryConfig(country)
        }
    }

    /**
     * Falls back to "uk_UA" for a missing locale and to 1 for a missing id. The feature list is
     * replaced rather than merged.
     */
    suspend fun applyRegion(siteUrl: String?, region: RegionItem) {
        locationManager.updateSite(siteUrl, region.language?.getCode())
        PreferenceUtil.set(preferences.prefs, "locale", region.locale ?: "uk_UA")
        PreferenceUtil.set(preferences.prefs, "site_code", region.id ?: 1)
        enableFeatures.clear()
        enableFeatures.addAll(region.cities ?: emptyList())
        Log2.log(enableFeatures.toString())
        _locationApplied.send(true)
    }

    /**
     * Phone, hotline, email and telegram preferences are written before selectRegion. country_id
     * and post_code are written only after it returns, which is after its locationApplied send has
     * been received.
     */
    suspend fun applyCountryConfig(config: CountryConfig) {
        PreferenceUtil.set(preferences.prefs, "phone_code", config.phoneInfo?.code ?: "")
        PreferenceUtil.set(preferences.prefs, "phone_formatted", config.phoneInfo?.formatted ?: "")
        // Stores the length of the number string itself, or 12 when there is no phone number.
        PreferenceUtil.set(preferences.prefs, "phone_length", config.phoneInfo?.number?.length ?: 12)
        saveHotlinePhone(config)
        saveFeedbackEmail(config)
        saveHotlineTelegram(config)
        val customer = config.customer
        if (customer != null) {
            addressRepository.applyRegion(
                customer.id ?: "",
                customer.name ?: ""
            )
        }
        // countryId is passed as the siteUrl argument to selectRegion.
        selectRegion(config.countryId, config.regions)
        PreferenceUtil.set(preferences.prefs, "country_id", config.countryId ?: "")
        PreferenceUtil.set(preferences.prefs, "post_code", config.postCode ?: "")
        val siteCode = preferences.siteCode
        // Needs a site code above 0, while selectRegion already accepts 0. The matching region's
        // areas and zips go to the state holder, and either becomes null when no region has that
        // id.
        if (siteCode > 0) {
            val region = config.regions.firstOrNull { it.id == siteCode }
            stateHolder.items.value = region?.areas
            val zipRegion = config.regions.firstOrNull { it.id == siteCode }
            stateHolder.placeholder.value = zipRegion?.zips
        }
    }

    /**
     * Each save helper takes the value of the first entry in config.countries with a fixed id, and
     * stores "" when no entry has it.
     */
    fun saveFeedbackEmail(config: CountryConfig) {
        val email = config.countries.firstOrNull { it.id == "feedback_email" }?.value ?: ""
        PreferenceUtil.set(preferences.prefs, "feedback_email", email)
    }

    fun saveHotlinePhone(config: CountryConfig) {
        val phone = config.countries.firstOrNull { it.id == "support_phone" }?.value ?: ""
        PreferenceUtil.set(preferences.prefs, "hotline_phone", phone)
    }

    fun saveHotlineTelegram(config: CountryConfig) {
        val telegram = config.countries.firstOrNull { it.id == "hotline_telegram" }?.value ?: ""
        PreferenceUtil.set(preferences.prefs, "hotline_telegram", telegram)
    }
}
