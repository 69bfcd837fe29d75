/*
 * Holds a config, a listener and its own lock object, created per instance.
 */
package unnamed

class ResourceHolder2(
    owner: ResourceOwner,
    val config: PageBuffer,
    val listener: ScopeWithContext,
) {
    val lock: Any = Any()

    init {
        // Created and never kept.
        LinkedHashSet<Any>()
    }
}
