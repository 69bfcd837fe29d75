/*
 * Registers the device with the user repository using the given Firebase token.
 */
package unnamed

private suspend fun SignInViewModel.sendRegistrationToServer(firebaseToken: String) {
    userRepository.registerDevice(firebaseToken)
}
