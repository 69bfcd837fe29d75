/*
 * Sends one analytics event through the view model's tracker, then returns Unit.
 */
package unnamed

internal class SendAnalyticsCoroutine(
    private val viewModel: ProductViewModel,
    private val analytics: AnalyticsEvent
) {

    suspend fun invokeSuspend(): Any {
        viewModel.analyticsTracker.track(analytics)
        return Unit
    }
}
