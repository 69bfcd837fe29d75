/*
 * Wraps ProductApi requests so each carries the session locale and token, awaits the Retrofit Call
 * and converts the response with handleResponse. Load methods hand that Result back to the caller,
 * while fetchProductList returns the Call unstarted. Brand-list and wishlist changes return
 * nothing and publish their results into shared flows instead: brand entities go into unitSink,
 * wishlist product entities into errorSink, and wishlist failure messages into errorMessageSink.
 * These flows have no replay, so only collectors already subscribed see a value, and emit suspends
 * until they take it.
 */
package unnamed

import kotlin.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import retrofit2.Call
import ua.callelix.intertop.data.network.api.ProductApi

class ProductRepository(
    private val productApi: ProductApi,
    private val userSession: SystemSettingsStore
) : BaseRepository() {

    /**
     * Reads the session token on every access, so a token change applies to the next request; a
     * missing token is sent as an empty string.
     */
    private val token: String
        get() = userSession.token.orEmpty()

    /**
     * Uses Retrofit's suspend awaitResponse, which resumes with the Response even for HTTP error
     * codes, leaving status checks to handleResponse.
     */
    private suspend fun <T : Any> awaitResponse(call: Call<T>) = call.awaitResponse()

    suspend fun loadProductDetails(
        id: String,
        options: HashMap<String, String>
    ): Result<ProductCard?> {
        return awaitResponse(
            productApi.getProduct(
                locale = userSession.locale,
                id = id,
                token = token,
                params = options
            )
        ).handleResponse()
    }

    suspend fun loadProductByArticle(
        article: LinkedHashMap<String, String>
    ): Result<ProductCard?> {
        return awaitResponse(
            productApi.loadProductByArticle(
                locale = userSession.locale,
                token = token,
                params = article
            )
        ).handleResponse()
    }

    suspend fun loadProductExtended(
        id: String,
        options: HashMap<String, String>
    ): Result<ProductEntity?> {
        return awaitResponse(
            productApi.getProductExtended(
                locale = userSession.locale,
                id = id,
                token = token,
                params = options
            )
        ).handleResponse()
    }

    /** The card's base part; throws on a failed call, like the other suspend APIs. */
    suspend fun loadProductCard(id: String): ProductCard =
        productApi.getProductCardBase(userSession.locale, id, token)

    suspend fun searchProducts(keyword: String, extra: Map<String, String>): Result<ProductList?> {
        // Copies extra so the caller's map is not changed; the token then goes in as a request
        // parameter, replacing any token key already there.
        val params = extra.toMutableMap()
        params["token"] = token
        val obs = productApi.getProductEntityList(
            locale = userSession.locale,
            path = keyword,
            params = params
        )
        return awaitResponse(obs).handleResponse()
    }

    /**
     * Returns the Call without running it, so the caller decides whether to execute or enqueue it.
     */
    fun fetchProductList(
        sectionType: String,
        path: String,
        limit: String,
        params: Map<String, String>,
        page: String
    ): Call<ProductList> {
        return productApi.getProductList(
            locale = userSession.locale,
            sectionType = sectionType,
            path = path,
            params = params,
            token = token,
            limit = limit,
            page = page
        )
    }

    /**
     * Receives the brand entity returned by a successful add or remove on a brand list.
     */
    val unitSink = MutableSharedFlow<BrandEntity?>()


    suspend fun removeBrandFromList(listId: String, brandId: String) {
        awaitResponse(productApi.deleteBrandFromList(userSession.locale, listId, brandId, token))
            .handleResponse()
            .onSuccess { unitSink.emit(it) }
    }

    val errorSink = MutableSharedFlow<ProductEntity?>()
    val errorMessageSink = MutableSharedFlow<String?>()

    suspend fun removeProductFromWishlist(productId: String) {
        awaitResponse(productApi.removeProductFromWishlist(userSession.locale, productId, token))
            .handleResponse()
            .onSuccess { errorSink.emit(it) }
            .onFailure {
                // Treats the failure as an ApiException and forwards only its error message, which
                // may be null.
                errorMessageSink.emit((it as ApiException).errorInfo?.message)
            }
    }

    suspend fun removeProductPositionFromWishlist(productId: String) {
        awaitResponse(
            productApi.removeProductPositionFromWishlist(
                userSession.locale,
                productId,
                token
            )
        )
            .handleResponse()
            .onSuccess { errorSink.emit(it) }
            .onFailure {
                errorMessageSink.emit((it as ApiException).errorInfo?.message)
            }
    }

    suspend fun addBrandToList(listId: String, brandId: String) {
        awaitResponse(productApi.addBrandToList(userSession.locale, listId, brandId, token))
            .handleResponse()
            .onSuccess { unitSink.emit(it) }
    }

    suspend fun addProductPositionToWishlist(positionId: String) {
        awaitResponse(
            productApi.addProductPositionToWishlist(
                userSession.locale,
                positionId,
                token
            )
        )
            .handleResponse()
            .onSuccess { errorSink.emit(it) }
            .onFailure {
                errorMessageSink.emit((it as ApiException).errorInfo?.message)
            }
    }

    suspend fun addProductToViewedList(productId: String) {
        // The token is sent twice, as its own argument and inside the params map; the Result is
        // discarded, so failures are silent.
        val params = hashMapOf("token" to token)
        val obs = productApi.addProductToViewedList(userSession.locale, productId, token, params)
        awaitResponse(obs).handleResponse()
    }
}
