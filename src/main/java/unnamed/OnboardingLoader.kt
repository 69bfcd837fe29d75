package unnamed

/**
 * Loads the categories the categories step offers once the gender is saved. A failure shows its
 * message and posts an empty list, so onboarding goes on without the categories step.
 */
class OnboardingLoader(private val viewModel: OnboardingViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.api.getOtherGenderCategories()
        if (result.isSuccess) {
            viewModel.sellerState.value = result.getOrNull()
        }
        result.exceptionOrNull()?.let {
            viewModel.errorMessage.value = (it as ApiException).errorInfo?.message ?: ""
            viewModel.sellerState.value = GenderCategories()
        }
    }
}
