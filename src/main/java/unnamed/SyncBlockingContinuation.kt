/*
 * Adds a suspending extension on InvalidationTracker that makes one call through its b member.
 */
package unnamed

suspend fun InvalidationTracker.syncBlocking() {
    b.f()
}
