package unnamed

import ua.callelix.intertop.data.network.api.ProductApi

class ProductRepository(
    private val productApi: ProductApi,
    private val userSession: SystemSettingsStore
) : BaseRepository() {

    /**
     * Read on every access, so each call uses the current session token; with no token an empty
     * string is sent.
     */
    private val token: String
        get() = userSession.token.orEmpty()

    suspend fun loadProductDetails(
        id: String,
        options: HashMap<String, String>
    ): Result<SingleEntity<ProductExtEntity>> {
        return awaitResponse(
            productApi.getProduct(
                locale = userSession.locale,
                productId = id,
                token = token,
                options = options
            )
        ).handleResponse()
    }

    suspend fun loadProductByArticle(
        article: LinkedHashMap<String, String>
    ): Result<SingleEntity<ProductExtEntity>> {
        return awaitResponse(
            productApi.loadProductByArticle(
                locale = userSession.locale,
                token = token,
                parameters = article
            )
        ).handleResponse()
    }

    suspend fun loadProductExtended(
        id: String,
        options: HashMap<String, String>
    ): Result<SingleEntity<ProductExtEntity>> {
        return awaitResponse(
            productApi.getProductExtended(
                locale = userSession.locale,
                productId = id,
                token = token,
                options = options
            )
        ).handleResponse()
    }

    /**
     * The caller's map is copied before the token is added, so it is not modified.
     */
    suspend fun searchProducts(keyword: String, extra: Map<String, String>): Result<ListEntity<ProductEntity>> {
        val params = extra.toMutableMap()
        // This overrides any "token" entry in extra.
        params["token"] = token
        val obs = productApi.getProductEntityList(
            locale = userSession.locale,
            url = keyword,
            parameters = params
        )
        return awaitResponse(obs).handleResponse()
    }

    /**
     * Unlike the other loaders, this returns the call without awaiting it or converting it to a
     * Result.
     */
    fun fetchProductList(
        listId: String,
        sort: String,
        filters: String,
        page: Map<String, String>,
        query: String
    ): y60<ListEntity<ProductExtEntity>> {
        return productApi.getProductList(
            locale = userSession.locale,
            listId = listId,
            sort = sort,
            page = page,
            token = token,
            filters = filters,
            query = query
        )
    }

    /**
     * Successful brand add and remove results are published here; failures are not reported.
     */
    val unitSink = sink<BrandFollowStatusEntity>()


    suspend fun removeBrandFromList(listId: String, brandId: String) {
        awaitResponse(productApi.deleteBrandFromList(userSession.locale, listId, brandId, token))
            .handleResponse()
            .onSuccess { unitSink.handle(it) }
    }

    /**
     * Successful wishlist responses are published here, and their error messages go to
     * errorMessageSink.
     */
    val errorSink = sink<ProductEntity>()
    val errorMessageSink = sink<String>()

    suspend fun removeProductFromWishlist(productId: String) {
        awaitResponse(productApi.removeProductFromWishlist(userSession.locale, productId, token))
            .handleResponse()
            .onSuccess { errorSink.handle(it) }
            .onFailure {
                // Every failure is treated as an ApiException; a missing errorInfo forwards a null
                // message.
                errorMessageSink.handle((it as ApiException).errorInfo?.message)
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
            .onSuccess { errorSink.handle(it) }
            .onFailure {
                errorMessageSink.handle((it as ApiException).errorInfo?.message)
            }
    }

    suspend fun addBrandToList(listId: String, brandId: String) {
        awaitResponse(productApi.addBrandToList(userSession.locale, listId, brandId, token))
            .handleResponse()
            .onSuccess { unitSink.handle(it) }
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
            .onSuccess { errorSink.handle(it) }
            .onFailure {
                errorMessageSink.handle((it as ApiException).errorInfo?.message)
            }
    }

    suspend fun addProductToViewedList(productId: String) {
        // The token goes both as its own argument and inside the parameter map.
        val params = hashMapOf("token" to token)
        val obs = productApi.addProductToViewedList(userSession.locale, productId, token, params)
        // The result is discarded, so callers cannot tell whether the request failed.
        awaitResponse(obs).handleResponse()
    }
}
