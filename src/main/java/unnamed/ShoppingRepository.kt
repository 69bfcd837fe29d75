/*
 * Loads shopping catalogue data from ShoppingApi, awaiting each Retrofit call and passing the
 * response to handleResponse. Every request carries the session locale and the session token, or
 * an empty token when none is stored. Query params saved per place with putCache are replayed by
 * the loads that call getParamsFor, so they must be stored before those loads. searchQuery starts
 * from the session gender.
 */
package unnamed

import java.util.HashMap
import java.util.LinkedHashMap

import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.awaitResponse
import ua.callelix.intertop.data.network.api.ShoppingApi

class ShoppingRepository(
    private val api: ShoppingApi,
    private val session: SessionStorage,
    private val localDataSource: LocalDataSource
) : BaseRepository() {

    val searchQuery = MutableStateFlow<String?>(session.getGender())

    /**
     * Keys match the lookups the load methods make, such as "purchased", "deals/<id>" or
     * "brands/<name>".
     */
    private val paramsCache = LinkedHashMap<String, Map<String, String>>()

    /**
     * Returns a fresh copy, so changes made by callers never reach the cache; an unknown place
     * gives an empty map.
     */
    fun getParamsFor(placeName: String): HashMap<String, String> {
        return HashMap(paramsCache[placeName]?: linkedMapOf())
    }

    /** The params that the screen of this place was opened with, sent with its later loads. */
    fun putCache(placeName: String, params: Map<String, String>) {
        // Copies params so later edits to the caller's map are not seen here; a repeated place
        // name replaces its earlier params.
        paramsCache[placeName] = LinkedHashMap(params)
    }

    suspend fun setSearchQuery(query: String) {
        // An empty query resets the search to the gender from local preferences, not the one from
        // the session.
        searchQuery.value = if (query == "") localDataSource.preferences.getGender() else query
    }

    /**
     * Requests go out without a login too, with an empty token.
     */
    fun getTokenOrEmpty() = session.getToken() ?: ""

    suspend fun loadShoppingCategories() =
        handleResponse(
            api.getShoppingCategories(
                locale = session.getLocale(),
                token = getTokenOrEmpty()
            ).awaitResponse()
        )

    /**
     * placeName serves as both the request path and the cache key.
     */
    suspend fun loadShoppingGenders(placeName: String) =
        handleResponse(
            api.getShoppingGenders(
                locale = session.getLocale(),
                path = placeName,
                params = getParamsFor(placeName),
                token = getTokenOrEmpty()
            ).awaitResponse()
        )

    /**
     * Uses the same path and cache key scheme as loadShoppingGenders, for deals.
     */
    suspend fun loadDealGenders(placeName: String) =
        handleResponse(
            api.getDealGenders(
                locale = session.getLocale(),
                path = placeName,
                params = getParamsFor(placeName),
                token = getTokenOrEmpty()
            ).awaitResponse()
        )

    /**
     * Params come from the fixed "purchased" entry, and subcategory is sent as the gender.
     */
    suspend fun loadPurchasedSubCategories(category: String, subcategory: String) =
        handleResponse(
            api.getPurchasedSubCategories(
                locale = session.getLocale(),
                category = category,
                gender = subcategory,
                params = getParamsFor("purchased"),
                token = getTokenOrEmpty()
            ).awaitResponse()
        )

    /**
     * Filters come straight from the caller, not the cache, so the count follows the current
     * selection; category becomes the section type and subcategory the path.
     */
    suspend fun loadProductsQuantity(
        category: String,
        subcategory: String,
        filters: Map<String, String>
    ) =
        handleResponse(
            api.getProductsQuantity(
                locale = session.getLocale(),
                sectionType = category,
                path = subcategory,
                params = filters,
                token = getTokenOrEmpty()
            ).awaitResponse()
        )

    /**
     * Params are read under "deals/" plus placeName, e.g. "deals/42", while placeName itself goes
     * out as the deal id.
     */
    suspend fun loadDealSubCategories(
        placeName: String,
        category: String,
        subcategory: String
    ) =
        handleResponse(
            api.getDealSubCategories(
                locale = session.getLocale(),
                category = category,
                gender = subcategory,
                params = getParamsFor("deals/$placeName"),
                dealId = placeName,
                token = getTokenOrEmpty()
            ).awaitResponse()
        )

    /**
     * The caller supplies the params, so the cache is not read here.
     */
    suspend fun loadBrandGenders(placeName: String, cache: HashMap<String, String>) =
        handleResponse(
            api.getBrandGenders(
                locale = session.getLocale(),
                path = placeName,
                params = cache,
                token = getTokenOrEmpty()
            ).awaitResponse()
        )

    /**
     * The cache key is "brands/" plus placeName, and placeName also goes out as the brand.
     */
    suspend fun loadBrandSubCategories(
        placeName: String,
        category: String,
        subcategory: String
    ) =
        handleResponse(
            api.getBrandSubCategories(
                locale = session.getLocale(),
                category = category,
                gender = subcategory,
                params = getParamsFor("brands/$placeName"),
                brand = placeName,
                token = getTokenOrEmpty()
            ).awaitResponse()
        )

    /**
     * Reads params from the "shopping" entry.
     */
    suspend fun loadCategorySubCategories(
        category: String,
        subcategory: String
    ) =
        handleResponse(
            api.getCategorySubCategories(
                locale = session.getLocale(),
                category = category,
                gender = subcategory,
                params = getParamsFor("shopping"),
                token = getTokenOrEmpty()
            ).awaitResponse()
        )

    suspend fun loadBrandsList() =
        handleResponse(
            api.getBrandsList(
                locale = session.getLocale(),
                token = getTokenOrEmpty()
            ).awaitResponse()
        )

    /**
     * Uses the same argument mapping as loadProductsQuantity.
     */
    suspend fun loadFilterCategories(
        category: String,
        subcategory: String,
        filters: Map<String, String>
    ) =
        handleResponse(
            api.getFilterCategories(
                locale = session.getLocale(),
                sectionType = category,
                path = subcategory,
                params = filters,
                token = getTokenOrEmpty()
            ).awaitResponse()
        )

    /**
     * Takes the same arguments as loadFilterCategories and sends them to the filters endpoint.
     */
    suspend fun loadFilters(
        category: String,
        subcategory: String,
        filters: Map<String, String>
    ) =
        handleResponse(
            api.getFilters(
                locale = session.getLocale(),
                sectionType = category,
                path = subcategory,
                params = filters,
                token = getTokenOrEmpty()
            ).awaitResponse()
)
}
