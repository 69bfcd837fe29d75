/*
 * Runs the email-verification check for the stored email through the auth repository and discards
 * any result.
 */
package unnamed

class SignUpContinuation(
    private val viewModel: SignUpViewModel,
    private val email: String
) {

    suspend operator fun invoke() {
        viewModel.authRepository.checkEmailVerified(email)
    }
}
