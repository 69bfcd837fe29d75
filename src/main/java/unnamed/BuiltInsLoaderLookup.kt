/*
 * Finds the BuiltInsLoader implementation through the Java ServiceLoader, using the interface's
 * own class loader, and serves as the lazy initializer behind BuiltInsLoader.b.
 */
package unnamed

import java.util.ServiceLoader

object BuiltInsLoaderLookup : () -> BuiltInsLoader {
    override fun invoke(): BuiltInsLoader {
        val implementations = ServiceLoader.load(
            BuiltInsLoader::class.java,
            BuiltInsLoader::class.java.classLoader,
        )

        // Takes the first registered provider; if none is registered, the lookup throws instead of
        // returning null.
        return implementations.firstOrNull()
            ?: throw IllegalStateException(
                "No BuiltInsLoader implementation was found. Please ensure that the " +
                    "META-INF/services/ is not stripped from your application and that the " +
                    "Java virtual machine is not running under a security manager",
            )
    }
}
