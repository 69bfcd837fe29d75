package unnamed

import ua.callelix.intertop.data.network.ResultWrapper

internal suspend fun ProfileViewModel.unlockChallenge(promoId: String?) {
    promoId ?: return
    // Network errors are dropped; bonus promos reload only when the result message flag is true.
    when (val response = dispatchers.unlock(promoId)) {
        is ResultWrapper.NetworkError -> return
        is ResultWrapper.GenericError -> {
            // Generic errors without an api code are dropped without posting anything.
            response.apiCode ?: return
            postError(errorMessageOf(response.message.toString()))
        }
        is ResultWrapper.Success -> if (response.data.result?.message == true) launchDataLoad(
            BonusPromosLoader(this, null)
        )
    }
}
