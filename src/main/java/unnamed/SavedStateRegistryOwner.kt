package unnamed

/**
 * A [LifecycleOwner] that exposes a [SavedStateRegistry].
 */
interface SavedStateRegistryOwner : LifecycleOwner {
    /**
     * The [SavedStateRegistry] of this owner.
     */
    val savedStateRegistry: SavedStateRegistry
}
