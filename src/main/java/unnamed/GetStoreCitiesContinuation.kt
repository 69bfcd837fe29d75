/*
 * Fetches cities, keeps only valid ones, makes the first one the selection when none is set, then
 * publishes the list.
 */
package unnamed

internal suspend fun CitySelectViewModel.getStoreCities(positionId: String?) {
  val result = if (positionId != null) {
    repository.getCitiesByPosition(positionId)
  } else {
    repository.getCities()
  }.getOrNull()?.getCities()?.filter { it.isValid() } ?: return

  if (selectedCity.value == null && result.isNotEmpty()) {
    settingsStore.setStoresCityName(result[0].getName() ?: "")
    result[0].getId()?.let {
      settingsStore.setStoresCity(it)
      selectedCity.value = it
    }
  }

  cities.value = result
}
