/*
 * Coroutine context element holding a mutable enabled flag, off by default, found through the
 * companion Key.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineFlagElement : AbstractCoroutineContextElement(Key) {
    public var enabled = false

    public companion object Key : CoroutineContext.Key<CoroutineFlagElement>
}
