/*
 * Suspends while signInManager logs in with the given phone and code.
 */
package unnamed

suspend fun SignInViewModel.confirmPhoneCode(
    phone: String,
    code: String,
) {
    signInManager.loginWithPhone(phone, code)
}
