package unnamed

class CacheViewModel : CloseableViewModel() {
    /**
     * Untyped map; callers must cast values back to the type they stored.
     */
    val cache = mutableMapOf<Any, Any>()
}
