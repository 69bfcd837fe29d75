/*
 * Suspending callback that emits false into the view model's backPressedWebViewFlow and ignores
 * the given scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class BackPressedWebViewContinuation(
    private val viewModel: OrderDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.backPressedWebViewFlow.emit(false)
    }
}
