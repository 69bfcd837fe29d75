/*
 * Applies a chosen country. It loads the city's region only when a city is present, lets
 * splashSettings save the contact details, then stores the id, post code and preferred country
 * code.
 */
package unnamed

suspend fun SystemViewModel.setDefaultCountryCoroutine(country: CityEntity) {

    country.city?.let {
        val id = it.id.orEmpty()
        val name = it.name.orEmpty()
        configService.loadRegion(id, name)
    }

    splashSettings.processCountry(country)
    splashSettings.saveHotlinePhone(country)
    splashSettings.saveFeedbackEmail(country)
    splashSettings.saveHotlineTelegram(country)

    // A missing id or post code is stored as an empty string, not skipped.
    val safeContryId = country.id ?: ""
    PreferenceUtils.putString(
        preferences.prefs,
        "country_id", safeContryId
    )
    val safePostCode = country.postCode ?: ""
    PreferenceUtils.putString(
        preferences.prefs,
        "post_code", safePostCode
    )
    preferences.setPreferredCountryCode( country.id ?: "")
}
