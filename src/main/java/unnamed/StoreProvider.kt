package unnamed

/**
 * Interface for classes that provide [Store].
 */
interface StoreProvider {
    /**
     * Returns the [Store] provided by this provider
     */
    val store: Store

    /**
     * Returns the [StoreFactory] of this provider
     */
    val factory: StoreFactory
}
