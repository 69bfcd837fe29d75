/*
 * Suspending extension on InvalidationTracker that makes one call through its b property.
 */
package unnamed

internal suspend fun InvalidationTracker.addObserverCoroutine() {
    this.b.f()
}
