/*
 * Gives FlexibleType implementations equality by route. Hashes come from the route's qualified
 * name and are cached, while error and local routes fall back to identity.
 */
package unnamed

/**
 * Provides equality implementation for [FlexibleType].
 */
abstract class TypeKeyBase : FlexibleType {
    final override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Hashes must match first, so error or local types, which hash by identity, equal only
        // themselves; a null route on the other side gives false.
        other is FlexibleType && other.hashCode() == hashCode() -> {
            other.parameters.size == parameters.size && run {
                val lhs = getRoute()

                other.getRoute()?.let {
                    when {
                        ErrorTypes.isError(lhs) || Descriptors.isLocal(lhs) -> false
                        ErrorTypes.isError(it) || Descriptors.isLocal(it) -> false
                        else -> matchesType(it)
                    }
                } ?: false
            }
        }
        else -> false
    }

    final override fun hashCode(): Int {
        // Zero means the hash is not computed yet, so a hash that really is zero is recomputed on
        // every call.
        return cachedHash.takeIf { it != 0 } ?: run {
            val route = getRoute()

            val hash = when {
                ErrorTypes.isError(route) || Descriptors.isLocal(route) -> System.identityHashCode(this)
                else -> Descriptors.qualifiedName(route).value.hashCode()
            }

            hash.also { cachedHash = it }
        }
    }

    var cachedHash = 0

    abstract fun matchesType(route: Route): Boolean
}
