package unnamed

import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.awaitResponse
import ua.callelix.intertop.data.network.api.CartApi

class CartRepository(
    private val cartApi: CartApi,
    private val session: SystemSettingsStore,
    private val preferences: PushTokenProvider
) : BaseRepository(), CartSource {
    override val goodsInCart9 = MutableSharedFlow<CartEntity?>()

    override val counts9 = MutableSharedFlow<Int?>()

    private val goodsInCartCounter = MutableStateFlow<Long>(0)

    override val error9 = MutableSharedFlow<String?>()

    override val loading9 = MutableSharedFlow<String?>()

    override val completed9 = MutableSharedFlow<Boolean?>()

    override suspend fun getQuantityInCart() {
        wrapResponse(cartApi.getQuantityInCart(session.locale, getUserToken()).awaitResponse())
            .onSuccess { data ->
                data?.let { resp ->
                    resp.counter?.let { counterValue ->
                        val counter = counterValue.toCounter()
                        // A server counter lower than the local one does not count as a change.
                        val isChanged = goodsInCartCounter.value < counter
                        val isNotEmpty = (resp.quantity ?: 0) > 0

                        // Skips the reload only when the counter did not grow and the server
                        // reports an empty cart. With local 5, server 5, quantity 0, nothing
                        // reloads. With quantity 2, or a server counter of 6, the cart reloads.
                        if (!(!isChanged && !isNotEmpty)) {
                            loadCartByServer()
                        }

                        goodsInCartCounter.value = counter
                    }
                }

                counts9.emit(data?.quantity)
            }
            .onFailure {
                // Failures from wrapResponse must be ApiException, or this cast throws.
                error9.emit((it as ApiException).errorInfo?.message)
            }
    }

    override suspend fun changeProductQuantityInCart(positionId: String, quantity: Int) {
        wrapResponse(
            cartApi.changeProductQuantityInCart(
                session.locale,
                positionId,
                quantity,
                getUserToken()
            ).awaitResponse()
        )
            .onSuccess { data ->
                data?.counter?.let { counter ->
                    goodsInCartCounter.value = counter.toCounter()
                }

                // Unlike getQuantityInCart, this always reloads after a successful change.
                loadCartByServer()
                counts9.emit(data?.quantity)
            }
            .onFailure {
                loading9.emit((it as ApiException).errorInfo?.message)
            }
    }

    override suspend fun deletePosition(positionId: String): Result<CartQuantityResponse?> {
        val result = wrapResponse(
            cartApi.deletePosition(session.locale, positionId, getUserToken()).awaitResponse()
        )
        result
            .onSuccess { data ->
                data?.counter?.let { counter ->
                    goodsInCartCounter.value = counter.toCounter()
                }

                loadCartByServer()
                counts9.emit(data?.quantity)
                completed9.emit(true)
            }
            .onFailure {
                error9.emit((it as ApiException).errorInfo?.message ?: "")
            }
        return result
    }

    override suspend fun deleteFullCart() {
        wrapResponse(cartApi.deleteFullCart(session.locale, getUserToken()).awaitResponse())
            .onSuccess { data ->
                val counter = data?.counter?.toCounter()

                if (counter != null) {
                    // Reload only when the server counter moved ahead of the local one
                    if (goodsInCartCounter.value < counter) {
                        loadCartByServer()
                    }

                    goodsInCartCounter.value = counter
                }

                counts9.emit(data?.quantity)
            }
            .onFailure {
                error9.emit((it as ApiException).errorInfo?.message)
            }
    }

    override suspend fun deleteBySeller(seller: String) {
        wrapResponse(
            cartApi.deleteBySeller(
                session.locale,
                seller, getUserToken()
            ).awaitResponse()
        )
            .onSuccess { data ->
                data?.counter?.let { counter ->
                    goodsInCartCounter.value = counter.toCounter()
                }

                loadCartByServer()
                counts9.emit(data?.quantity)
                completed9.emit(true)
            }
            .onFailure {
                error9.emit((it as ApiException).errorInfo?.message ?: "")
            }
    }

    override suspend fun addPositionToCart(
        seller: String,
        map: HashMap<String?, Any?>
    ): Result<CartQuantityResponse?> {
        // Copies the caller's map so the added token entry does not leak into it. The token also
        // goes in the body, not only as a parameter.
        val data = HashMap(map).apply {
            put("token", getUserToken())
        }

        val result = wrapResponse(
            cartApi.addPositionToCart(
                session.locale,
                seller, data, getUserToken()
            ).awaitResponse()
        )
        // Only the quantity is emitted here. The local counter and the cached cart stay unchanged.
        result.onSuccess {
            counts9.emit(it?.quantity)
        }
        return result
    }

    override suspend fun loadCartByServer() {
        wrapResponse(cartApi.getCart(session.locale, getUserToken()).awaitResponse())
            .onSuccess { cart ->
                val sharedPrefs = preferences.sharedPreferences
                val articleScan = sharedPrefs.getString("KEY_ARTICLE_SCAN", null)

                // When the scanned article no longer appears in any seller's shop group, both scan
                // keys are cleared. A null cart or null groups count as absent.
                if (articleScan != null) {
                    val isValid = cart?.groups?.any { sellerGroup ->
                        sellerGroup.groups?.any { sellerShopGroup ->
                            sellerShopGroup.items?.any { item ->
                                item.code == articleScan
                            } == true
                        } == true
                    } == true

                    if (isValid.not()) {
                        sharedPrefs.edit {
                            remove("KEY_SHOP_SCAN")
                        }

                        sharedPrefs.edit {
                            remove("KEY_ARTICLE_SCAN")
                        }
                    }
                }

                // A null cart is emitted as well.
                goodsInCart9.emit(cart)
            }
            .onFailure {
                error9.emit((it as ApiException).errorInfo?.message ?: "")
            }
    }

    override fun getUserToken(): String {
        // Without a stored token, requests send an empty string.
        return session.getToken() ?: ""
    }

    /**
     * Setting the counter to 0 means the next getQuantityInCart reloads the cart for any positive
     * server counter.
     */
    override suspend fun resetState() {
        goodsInCart9.emit(null)
        counts9.emit(null)
        goodsInCartCounter.value = 0
        error9.emit(null)
        loading9.emit(null)
        completed9.emit(null)
    }
}
