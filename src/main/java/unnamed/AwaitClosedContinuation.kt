/*
 * Suspending predicate that is true only for closed camera state events.
 */
package unnamed

class AwaitClosedContinuation : suspend (CameraStateEvent) -> Boolean {
    override suspend fun invoke(p1: CameraStateEvent): Boolean {
        return p1 is ClosedStateEvent
    }
}
