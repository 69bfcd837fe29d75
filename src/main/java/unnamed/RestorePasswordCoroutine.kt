/*
 * Asks the use case to restore the password for an email, then sets the view model's loading flag
 * or error message.
 */
package unnamed

/** Coroutine body started by RestorePasswordViewModel.restorePassword. */
class RestorePasswordCoroutine(val viewModel: RestorePasswordViewModel, val email: String) {
    suspend operator fun invoke() {
        viewModel.useCase.restorePassword(email)
            .onSuccess {
                viewModel.loading.value = true
            }
            .onFailure {
                // errorMessage becomes null when errorInfo or its message is null.
                viewModel.errorMessage.value = (it as ErrorResponse).errorInfo?.message
            }
    }
}
