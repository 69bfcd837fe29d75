/*
 * Clears the navigator's pending deep link by setting it to null.
 */
package unnamed

class ResetDeepLinkSuspendLambda(private val viewModel: ListingViewModel) {
    suspend fun invoke() {
        viewModel.navigator.deepLink.value = null
    }
}
