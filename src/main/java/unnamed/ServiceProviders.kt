/*
 * Builds the provider list once, when the object is first accessed, holding only a
 * DefaultServiceProvider. Any failure while creating it becomes a ServiceConfigurationError.
 */
package unnamed

import java.util.ServiceConfigurationError

object ServiceProviders {
    @JvmField
    val providers: List<ServiceProvider>

    init {
        val iterator = try {
            listOf<ServiceProvider>(DefaultServiceProvider()).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
        providers = iterator.asSequence().toList()
    }
}
