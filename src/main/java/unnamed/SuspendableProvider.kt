/*
 * Declares a single suspending call that turns a FetchRequest into a T.
 */
package unnamed

interface SuspendableProvider<T> {
    suspend fun fetch(request: FetchRequest): T
}
