package unnamed

/**
 * KeyedProvider provides the implementation that is mapped by a string key.
 */
interface KeyedProvider {
    /**
     * If [key] is recognized by provider return a service [ProvidedService] otherwise return null.
     */
    fun find(key: String): ProvidedService?

    /**
     * Default [ProvidedService] for the given [KeyedProvider]
     */
    val default: ProvidedService
}
