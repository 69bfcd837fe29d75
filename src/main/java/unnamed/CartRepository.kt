/*
 * Keeps the app's view of a shopping cart in step with a server cart API. Each operation calls an
 * endpoint, passes the awaited response through handleResponse, and on success publishes results
 * to shared flows. On failure it publishes the error message instead. A private change counter is
 * compared with the counter the server returns to decide when the full cart must be fetched again
 * through loadCartByServer, and that reload also drops stored scan keys whose article has left the
 * cart. The flows are created without replay, so a collector that subscribes later misses earlier
 * values.
 */
package unnamed

import androidx.core.content.edit
import kotlin.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import retrofit2.awaitResponse
import ua.callelix.intertop.data.network.api.CartApi

class CartRepository(
    private val cartApi: CartApi,
    private val session: SystemSettingsStore
) : BaseRepository(), KoinComponent {
    val goodsInCart = MutableSharedFlow<CartEntity?>()

    val countState = MutableSharedFlow<Int?>()

    /**
     * Holds the last server change counter seen; only this class reads or writes it, and it is the
     * baseline for deciding whether to reload.
     */
    private val goodsInCartCounter = MutableStateFlow<Long>(0)

    val errorState = MutableSharedFlow<String?>()

    val loadingState = MutableSharedFlow<String?>()

    val completeState = MutableSharedFlow<Boolean?>()

    suspend fun refreshQuantityInCart() {
        handleResponse(cartApi.getQuantityInCart(session.locale, getUserToken()).awaitResponse())
            .onSuccess { data ->
                data?.let { resp ->
                    resp.counter?.let { counterValue ->
                        val counter = counterValue.toCounter()
                        // Only a strictly larger server counter counts as a change; an equal or
                        // smaller one does not.
                        val isChanged = goodsInCartCounter.value < counter
                        val isNotEmpty = (resp.quantity ?: 0) > 0

                        // Reloads when the counter grew or the cart is non-empty. For example,
                        // local 5, server 5 and quantity 2 reloads, while local 5, server 5 and
                        // quantity 0 skips the reload.
                        if (!(!isChanged && !isNotEmpty)) {
                            loadCartByServer()
                        }

                        // Stored after the comparison, so the check above uses the previous value;
                        // the new value replaces it even when it is lower.
                        goodsInCartCounter.value = counter
                    }
                }

                // Runs even when the body is null, which publishes a null count.
                countState.emit(data?.quantity)
            }
            .onFailure {
                // Failures from handleResponse must be ApiException, or this cast throws.
                errorState.emit((it as ApiException).errorInfo?.message)
            }
    }

    suspend fun changeProductQuantityInCart(positionId: String, quantity: Int) {
        handleResponse(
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

                // Unlike refreshQuantityInCart, this always reloads after a successful change.
                loadCartByServer()
                countState.emit(data?.quantity)
            }
            .onFailure {
                loadingState.emit((it as ApiException).errorInfo?.message)
            }
    }

    /**
     * Returns the result as well as emitting it, so a caller can react directly besides collecting
     * the flows.
     */
    suspend fun deletePosition(positionId: String): Result<CartResponse?> {
        val result = handleResponse(
            cartApi.deletePosition(session.locale, positionId, getUserToken()).awaitResponse()
        )
        result
            .onSuccess { data ->
                data?.counter?.let { counter ->
                    goodsInCartCounter.value = counter.toCounter()
                }

                loadCartByServer()
                countState.emit(data?.quantity)
                // Signals completion only after the reload and the count update have both been
                // emitted.
                completeState.emit(true)
            }
            .onFailure {
                // Falls back to an empty string here, where some other handlers pass the null
                // message through.
                errorState.emit((it as ApiException).errorInfo?.message ?: "")
            }
        return result
    }

    suspend fun deleteFullCart() {
        handleResponse(cartApi.deleteFullCart(session.locale, getUserToken()).awaitResponse())
            .onSuccess { data ->
                val counter = data?.counter?.toCounter()

                if (counter != null) {
                    // Reload only when the server counter moved ahead of the local one
                    if (goodsInCartCounter.value < counter) {
                        loadCartByServer()
                    }

                    goodsInCartCounter.value = counter
                }

                countState.emit(data?.quantity)
            }
            .onFailure {
                errorState.emit((it as ApiException).errorInfo?.message)
            }
    }

    suspend fun deleteBySeller(seller: String) {
        handleResponse(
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
                countState.emit(data?.quantity)
                completeState.emit(true)
            }
            .onFailure {
                errorState.emit((it as ApiException).errorInfo?.message ?: "")
            }
    }

    suspend fun addPositionToCart(
        seller: String,
        map: HashMap<String, Any>
    ): Result<CartResponse?> {
        // Works on a copy, so the caller's map does not get the token entry.
        val data = HashMap(map).apply {
            put("token", getUserToken())
        }

        val result = handleResponse(
            cartApi.addPositionToCart(
                session.locale,
                seller, data, getUserToken()
            ).awaitResponse()
        )
        // Only the count is published here; the counter and the cart contents are left as they
        // were.
        result.onSuccess {
            countState.emit(it?.quantity)
        }
        return result
    }

    suspend fun loadCartByServer() {
        handleResponse(cartApi.getCart(session.locale, getUserToken()).awaitResponse())
            .onSuccess { cart ->
                val sharedPrefs = session.prefs
                // A stored scanned article code; when it is absent, the check below is skipped.
                val articleScan = sharedPrefs.getString("KEY_ARTICLE_SCAN", null)

                if (articleScan != null) {
                    // True only when some item in some shop group of some seller group has that
                    // code; a null list at any level counts as no match.
                    val isValid = cart?.groups?.any { sellerGroup ->
                        sellerGroup.groups?.any { sellerShopGroup ->
                            sellerShopGroup.items?.any { item ->
                                item.code == articleScan
                            } == true
                        } == true
                    } == true

                    // When the scanned article is gone, both the shop scan key and the article
                    // scan key are removed from preferences.
                    if (isValid.not()) {
                        sharedPrefs.edit {
                            remove("KEY_SHOP_SCAN")
                        }

                        sharedPrefs.edit {
                            remove("KEY_ARTICLE_SCAN")
                        }
                    }
                }

                // The cart is emitted even when the body is null, so collectors then receive null.
                goodsInCart.emit(cart)
            }
            .onFailure {
                errorState.emit((it as ApiException).errorInfo?.message ?: "")
            }
    }

    fun getUserToken(): String {
        // A missing token becomes an empty string, and that string is sent with the request.
        return session.getToken() ?: ""
    }

    /**
     * Setting the counter to 0 means the next refreshQuantityInCart reloads the cart for any positive
     * server counter.
     */
    suspend fun resetState() {
        // Nulls are emitted so that current collectors clear what they show.
        goodsInCart.emit(null)
        countState.emit(null)
        goodsInCartCounter.value = 0
        errorState.emit(null)
        loadingState.emit(null)
        completeState.emit(null)
    }
}

/** The server's cart change counter, sent as text; text that is not a number counts as 0. */
private fun String.toCounter(): Long = toLongOrNull() ?: 0L
