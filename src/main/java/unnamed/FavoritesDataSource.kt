package unnamed

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ua.callelix.intertop.data.network.api.FavoritesApi

class FavoritesDataSource(
    private val api: FavoritesApi,
    private val settingsStore: SystemSettingsStore,
) : BaseRepository() {

    /**
     * This flow has no replay and no buffer. markSeen drops the value when nobody collects, and
     * otherwise suspends until every collector takes it: the favourites tab's rows and the wishlist
     * load again when a product's card changed the favourites.
     */
    val loadedState = MutableSharedFlow<Boolean>()

    suspend fun markSeen() {
        loadedState.emit(true)
    }

    /**
     * The APIs take the session token here; a missing token is sent as an empty string.
     */
    private fun getToken(): String = settingsStore.getToken().orEmpty()

    /**
     * The locale and token are read at call time, so each request reflects the current settings.
     */
    suspend fun fetchBrands(category: String) = handleResponse(
        api.getBrands(
            settingsStore.locale,
            category,
            getToken(),
        ).awaitResponse()
    )

    suspend fun fetchCategories() = handleResponse(
        api.getCategories(
            settingsStore.locale,
            getToken(),
        ).awaitResponse()
    )

    suspend fun clearBrands(category: String) = handleResponse(
        api.clearBrands(
            settingsStore.locale,
            category,
            getToken(),
        ).awaitResponse()
    )

    /**
     * Only the exact type "unavailable" uses the unavailable endpoint; any other value clears
     * regular products.
     */
    suspend fun clearProducts(type: String) = handleResponse(
        if (type == "unavailable") {
            api.clearUnavailableProducts(
                settingsStore.locale,
                getToken(),
            ).awaitResponse()
        } else {
            api.clearProducts(
                settingsStore.locale,
                getToken(),
            ).awaitResponse()
        }
    )

    /** The viewed products, page by page (FavoritesApi `viewed/products`). */
    fun viewedProducts(): Flow<PagingData<ProductEntity>> =
        Pager(PagingConfig(pageSize = 50, enablePlaceholders = false)) { ViewedProductsPagingSource(api, settingsStore) }.flow

    suspend fun clearViewedProducts() = handleResponse(
        api.clearViewedProducts(
            settingsStore.locale,
            getToken(),
        ).awaitResponse()
    )
}
