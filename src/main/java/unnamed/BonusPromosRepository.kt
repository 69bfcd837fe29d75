package unnamed

import kotlinx.coroutines.Dispatchers
import ua.callelix.intertop.data.network.ResultWrapper
import ua.callelix.intertop.data.network.api.BonusApi
import ua.callelix.intertop.data.network.safeApiCall

/**
 * BonusApi's promotions of the user's bonus card: the sections of promo items, and unlocking a
 * challenge. Locale and token are read on every call; a missing token is sent as "".
 */
class BonusPromosRepository(
    private val api: BonusApi,
    private val session: SystemSettingsStore,
) {
    private fun token() = session.getToken().orEmpty()

    suspend fun loadBonusPromos(): ResultWrapper<List<LoyaltyListEntity>?> =
        safeApiCall(Dispatchers.IO) { api.loadBonusPromos(session.locale, token()).sections }

    suspend fun unlock(promoId: String): ResultWrapper<SuccessResponse> =
        safeApiCall(Dispatchers.IO) { api.unlockChallenge(session.locale, promoId, token()) }
}

/** The bonus card's promotions, as the profile's view model holds them. */
typealias DispatcherProvider = BonusPromosRepository
