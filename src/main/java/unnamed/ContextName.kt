package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** User-defined coroutine name context element. */
internal class ContextName(
    /**
     * User-defined coroutine name.
     */
    val name: String
) : AbstractCoroutineContextElement(Key) {
    /**
     * Key for [ContextName] instance in the coroutine context.
     */
    companion object Key : CoroutineContext.Key<ContextName>

    /**
     * Equality and hash use only the name, so two elements with equal names compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextName) return false
        return name == other.name
    }

    override fun hashCode(): Int = name.hashCode()

    /**
     * Prints as "CoroutineName(name)", not under this class's name.
     */
    override fun toString(): String = "CoroutineName($name)"
}
