/*
 * Fetches promo-code lists through PromoCodeApi to serve the ProfileApi interface, reading the
 * locale and access token from the settings store on each call. Both methods run the request on
 * Dispatchers.IO inside safeApiCall, which returns a ResultWrapper, and unwrap the response with
 * data().
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import ua.callelix.intertop.data.network.ResultWrapper
import ua.callelix.intertop.data.network.api.PromoCodeApi
import ua.callelix.intertop.data.network.safeApiCall

class PromoCodeRepositoryImpl(
    val api: PromoCodeApi,
    val cache: SystemSettingsStore
) : BaseRepository(), ProfileApi {

    override suspend fun loadProfile(): ResultWrapper<List<PaymentInfo>?> = safeApiCall(Dispatchers.IO) {
        // A missing access token is sent as an empty string.
        val data = api.loadPromoCodes(
            cache.getLocale(),
            cache.getAccessToken().orEmpty()
        )
        data.data()
    }

    override suspend fun updateField(field: String): ResultWrapper<List<PaymentInfo>?> =
        safeApiCall(Dispatchers.IO) {
            // field is the promotion (varieties id) whose promo codes are loaded.
            val data = api.loadPromocodes(
                cache.getLocale(),
                field,
                cache.getAccessToken().orEmpty()
            )
            data.data()
        }
}
