/*
 * Submits the phone and sets errorMessage from the result or the ErrorResponse, empty if missing,
 * with loginResult set to true or false.
 */
package unnamed

internal suspend fun SignInViewModel.loginWithPhone(phone: String) {
    userRepository.setLoginPhone(phone).fold(
        onSuccess = {
            errorMessage = it?.result?.message ?: ""
            loginResult.value = true
        },
        onFailure = {
            errorMessage = (it as ErrorResponse).errorInfo?.message ?: ""
            loginResult.value = false
        }
    )
}
