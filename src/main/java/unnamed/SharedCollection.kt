/*
 * Combines a coroutine scope and an element sender with a readable SharedState.
 */
package unnamed

interface SharedCollection<E> : ScopeWithContext, ElementSender<E> {
    val state: SharedState
}
