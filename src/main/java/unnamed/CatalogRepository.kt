package unnamed

import ua.callelix.intertop.data.network.api.StoreApi

/**
 * StoreApi: the cities with stores and a product's stock in the stores of the chosen city. Locale,
 * token and city are read on every call; a missing token or city is sent as "".
 */
class CatalogRepository(
    private val api: StoreApi,
    private val session: SystemSettingsStore
) : BaseRepository() {

    private fun token() = session.getToken().orEmpty()

    suspend fun getCities() =
        api.getStoreCities(session.locale, token()).awaitResponse().handleResponse()

    suspend fun getCitiesByPosition(positionId: String) =
        api.getStoreCitiesForPositionId(session.locale, positionId, token()).awaitResponse().handleResponse()

    /**
     * Stores of the city saved as the stores city (setStoresCity) that hold the position.
     */
    suspend fun fetchStores(positionId: String) =
        api.getStoresForProduct(session.locale, session.getStoresCity().orEmpty(), positionId, token())
            .awaitResponse().handleResponse()

    /**
     * Stores of the city saved as the stores city that carry the brand.
     */
    suspend fun fetchBrandStores(brandId: String) =
        api.getStores(session.locale, session.getStoresCity().orEmpty(), brandId, token())
            .awaitResponse().handleResponse()
}
