package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import ua.callelix.intertop.data.network.api.FavoritesApi

class FavoritesDataSource(
    private val api: FavoritesApi,
    private val settingsStore: SystemSettingsStore,
) : BaseRepository(), DataSource {

    /**
     * This flow has no replay and no buffer. markSeen drops the value when nobody collects, and
     * otherwise suspends until every collector takes it.
     */
    private val loadedState = MutableSharedFlow<Boolean>()

    suspend fun markSeen() {
        loadedState.emit(true)
    }

    /**
     * A missing city becomes an empty region instead of null.
     */
    private fun getRegion(): String = settingsStore.getStoresCity().orEmpty()

    /**
     * The locale and region are read at call time, so each request reflects the current settings.
     */
    suspend fun fetchBrands(category: String) = unwrap(
        api.getBrands(
            settingsStore.locale,
            category,
            getRegion(),
        ).await()
    )

    suspend fun fetchCategories() = unwrap(
        api.getCategories(
            settingsStore.locale,
            getRegion(),
        ).await()
    )

    suspend fun clearBrands(category: String) = unwrap(
        api.clearBrands(
            settingsStore.locale,
            category,
            getRegion(),
        ).await()
    )

    /**
     * Only the exact type "unavailable" uses the unavailable endpoint; any other value clears
     * regular products.
     */
    suspend fun clearProducts(type: String) = unwrap(
        if (type == "unavailable") {
            api.clearUnavailableProducts(
                settingsStore.locale,
                getRegion(),
            ).await()
        } else {
            api.clearProducts(
                settingsStore.locale,
                getRegion(),
            ).await()
        }
    )

    suspend fun clearViewedProducts() = unwrap(
        api.clearViewedProducts(
            settingsStore.locale,
            getRegion(),
        ).await()
    )
}
