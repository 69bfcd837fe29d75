/*
 * Serves the checkout HTTP endpoints to coroutine callers: each suspend method sends the session's
 * locale and current token, then passes the call through awaitResponse and handleResponse from
 * BaseRepository. Request bodies are either maps built inline (pre-order, reserve) or model
 * objects that get the token set on them just before sending. sendOrder alone calls an endpoint
 * that returns the body directly, so it builds its own kotlin.Result. Nothing is cached, and the
 * session is read again on every call.
 */
package unnamed

import java.io.IOException
import retrofit2.HttpException
import ua.callelix.intertop.data.network.api.CheckOutApi

class CheckOutRepository(
    private val api: CheckOutApi,
    private val session: SystemSettingsStore
) : BaseRepository() {

    /**
     * Read on each call, so every request carries the session's token at that moment; a null token
     * is sent as an empty string instead.
     */
    fun getToken() = session.token.orEmpty()

    suspend fun fetchCheckOutForm() =
        api.getCheckOutForm(session.locale, getToken()).awaitResponse().handleResponse()

    suspend fun fetchCities(query: String) =
        api.getCities(session.locale, getToken(), query).awaitResponse().handleResponse()

    suspend fun fetchPopularCities() =
        api.getPopularCities(session.locale, getToken()).awaitResponse().handleResponse()

    /**
     * Sends the session locale and, as "locale", the recipient id; the body holds the pre-order items
     * (each a PreOrderItemRequest, ItemState in the view model), token and
     * optionally shop.
     */
    suspend fun fetchPreOrder(
        locale: String,
        products: ArrayList<*>,
        store: String? = null
    ) =
        api.getPreOrder(
            session.locale,
            locale,
            hashMapOf<String, Any>().apply {
                // The items list goes into the body as given, without its elements being checked.
                put("items", products)
                put("token", getToken())
                // With a null store the "shop" key is left out entirely, since the map cannot hold
                // null values.
                if (store != null)
                    put("shop", store)
            }
        ).awaitResponse().handleResponse()

    suspend fun fetchRecipientsList() =
        api.getRecipientsList(session.locale, getToken()).awaitResponse().handleResponse()

    suspend fun updateRecipient(recipientId: String, recipient: Recipient) =
        api.updateRecipient(session.locale, recipientId, getToken(), recipient.also { it.setToken(getToken()) })
            .awaitResponse().handleResponse()

    suspend fun createRecipient(recipient: Recipient) =
        api.createRecipient(session.locale, recipient.also { it.setToken(getToken()) })
            .awaitResponse().handleResponse()

    suspend fun createReserve(positionId: String, storeId: String) =
        api.createReserve(
            session.locale,
            hashMapOf<String, Any>().apply {
                // All three keys are always sent, and the token is never absent here because
                // getToken falls back to an empty string.
                put("token", getToken())
                put("store_id", storeId)
                put("position_id", positionId)
            })
            .awaitResponse().handleResponse()

    suspend fun deleteRecipient(recipientId: String) =
        api.deleteRecipient(session.locale, recipientId, getToken())
            .awaitResponse().handleResponse()

    suspend fun fetchDeliveryServices(city: String, isOffice: String) =
        api.getDeliveryServices(
            session.locale,
            city,
            isOffice,
            getToken()
        )
            .awaitResponse().handleResponse()

    suspend fun fetchDeliveryStreets(city: String, office: String, isOffice: String) =
        api.getDeliveryStreets(
            session.locale,
            office,
            city,
            isOffice,
            getToken()
        )
            .awaitResponse().handleResponse()

    /**
     * Places the order of a recipient. The API answers the body itself, so a refused request comes
     * as an HttpException, turned here into the server's ApiException like the other calls; a lost
     * connection becomes an ApiException with its message.
     */
    suspend fun sendOrder(recipientId: String, request: OrderRequest): kotlin.Result<ProductPrice?> =
        try {
            // Only HttpException and IOException become failures; any other exception thrown here
            // reaches the caller.
            kotlin.Result.success(api.sendOrder(session.locale, recipientId, request.also { it.token = getToken() }))
        } catch (e: HttpException) {
            // When parseError yields null, the failure falls back to the HTTP status code and
            // message.
            kotlin.Result.failure(
                parseError(e.response()?.errorBody()) ?: ApiException(ErrorInfo(e.code(), e.message()))
            )
        } catch (e: IOException) {
            // No HTTP status exists here, so the code is null and only the exception's message is
            // kept.
            kotlin.Result.failure(ApiException(ErrorInfo(null, e.message)))
        }

    suspend fun fetchDeliveryServiceOffices(city: String, office: String, isOffice: String) =
        api.getDeliveryServiceOffices(
            session.locale,
            city,
            office,
            isOffice,
            getToken()
        )
            .awaitResponse().handleResponse()
}
