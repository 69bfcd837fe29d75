package unnamed

/**
 * The type argument of typeRef fixes the result type, so callers need no cast.
 */
public interface ScopeResolver {

    /**
     * Resolves the value for [typeRef], or returns null if there is none.
     */
    public fun <T> resolve(
        typeRef: TypeRef<T>,
    ): T?
}
