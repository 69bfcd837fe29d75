package unnamed

import kotlinx.coroutines.Dispatchers
import ua.callelix.intertop.data.network.safeApiCall

// The loyalty programme's calls of BonusApi, answered as ResultWrapper (safeApiCall): the promo
// sections, unlocking a challenge, buying a promo and the bonus history.

suspend fun UserRepository.loadBonusPromos() = safeApiCall(Dispatchers.IO) {
    bonusApi.loadBonusPromos(sessionStorage.getApiHeader(), getToken()).items
}

suspend fun UserRepository.unlock(promoId: String) = safeApiCall(Dispatchers.IO) {
    bonusApi.unlockChallenge(sessionStorage.getApiHeader(), promoId, getToken())
}

suspend fun UserRepository.loadBonusHistory() = safeApiCall(Dispatchers.IO) {
    bonusApi.loadBonusHistory(sessionStorage.getApiHeader(), getToken())
}

suspend fun UserRepository.buyPromo(promoId: String) = safeApiCall(Dispatchers.IO) {
    bonusApi.buyPromo(sessionStorage.getApiHeader(), promoId, getToken())
}
