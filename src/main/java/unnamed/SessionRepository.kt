package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The region the app runs in, as the system settings chose it: the site with its language, the
 * country's customer (id and name), and the delivery areas and zip ranges of the chosen region.
 * SettingsLoader names it by each of these parts, the splash screen ConfigService.
 */
class SessionRepository {
    val site = MutableStateFlow<String?>(null)

    val language = MutableStateFlow<String?>(null)

    val customer = MutableStateFlow("" to "")

    val items = MutableStateFlow<List<String>?>(null)

    val placeholder = MutableStateFlow<List<ZipRange>?>(null)

    fun updateSite(siteUrl: String?, languageCode: String?) {
        site.value = siteUrl
        language.value = languageCode
    }

    fun applyRegion(customerId: String, customerName: String) {
        customer.value = customerId to customerName
    }

    fun loadRegion(customerId: String, customerName: String) = applyRegion(customerId, customerName)

    /** ("", "") forgets the customer, as a reset of the user's data does. */
    fun updateValues(customerId: String, customerName: String) = applyRegion(customerId, customerName)
}

typealias LocationManager = SessionRepository

typealias AddressRepository = SessionRepository

typealias RegionStateHolder = SessionRepository

typealias ConfigService = SessionRepository
