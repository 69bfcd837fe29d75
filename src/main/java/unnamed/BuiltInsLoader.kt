/*
 * Declares a loader that produces an ap4 and exposes one shared implementation, looked up on first
 * use.
 */
package unnamed

interface BuiltInsLoader {
    fun a(
        storageManager: tq3,
        module: y54,
        classDescriptorFactories: Iterable<*>,
        platformDependentDeclarationFilter: zv4,
        additionalClassPartsProvider: z7,
        isFallback: Boolean,
    ): ap4

    companion object {
        /**
         * Concurrent first reads may each run the lookup, but only one stored result is kept.
         */
        val b: BuiltInsLoader by lazy(
            LazyThreadSafetyMode.PUBLICATION,
            BuiltInsLoaderLookup,
        )
    }
}
