/*
 * Fetches or initializes the cache's device setup compat value, passing null.
 */
package unnamed

class DeviceSetupCompatContinuation(private val cache: DeviceCache) {

    suspend fun cont(): Any? {
        return cache.getOrInitializeDeviceSetupCompat(null)
    }
}
