/*
 * Asks the account repository to register the device, passing null, and returns its result.
 */
package unnamed

internal class RegisterDeviceContinuation(
    private val userRepository: AccountRepository
) {

    suspend fun invokeSuspend(): Any {
        return userRepository.registerDevice(null)
    }
}
