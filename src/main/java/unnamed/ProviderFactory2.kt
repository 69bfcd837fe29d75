package unnamed

/**
 * A factory for creating [Provider] instances.
 */
interface ProviderFactory2 {
    /**
     * Creates a provider from the given data.
     *
     * @param data Data about the provider to create.
     * @return the created provider.
     */
    fun create(data: ProviderConfig): Provider
}
