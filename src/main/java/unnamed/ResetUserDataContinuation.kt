package unnamed

class ResetUserDataContinuation(private val onboarding: OnboardingViewModel) {

    // Clears the account, the local database, the cart and the cart tracker's state, one after another
    suspend operator fun invoke() {
        // Each step suspends in turn. If one throws, the later ones don't run.
        onboarding.appConfig.deleteAccount()
        onboarding.dbRepo.clearAll()
        onboarding.cartRepo.deleteFullCart()
        onboarding.cartRepo.resetState()
    }
}
