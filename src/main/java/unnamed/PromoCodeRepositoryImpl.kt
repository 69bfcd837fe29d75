package unnamed

import kotlinx.coroutines.Dispatchers
import ua.callelix.intertop.data.network.ResultWrapper
import ua.callelix.intertop.data.network.api.PromoCodeApi
import ua.callelix.intertop.data.network.safeApiCall

class PromoCodeRepositoryImpl(
    val api: PromoCodeApi,
    val cache: SystemSettingsStore
) : BaseRepository(), ProfileApi {

    /**
     * Runs on Dispatchers.IO through safeApiCall, which returns a ResultWrapper.
     */
    override suspend fun loadProfile(): ResultWrapper<List<ProfileAddress2>?> = safeApiCall(Dispatchers.IO) {
        val data = LoadProfileApi(
            cache.getAccessToken(),
            cache.getCountryCode(),
            cache.getUserRowId()
        )
        api.loadProfile(data)
    }

    override suspend fun updateField(field: String): ResultWrapper<List<ProfileAddress2>?> =
        safeApiCall(Dispatchers.IO) {
            // Unlike loadProfile, this sends only the user row id and the field, with no access
            // token or country code.
            val data = UpdateProfileField(
                cache.getUserRowId(),
                field
            )
            api.updateField(data)
        }
}
