/*
 * Launches a registered activity-result request: it finds the request code for its key, marks the
 * key pending, then asks the registry to start the launch.
 */
package unnamed

class ActivityLauncher(
    val registry: ResultRegistry,
    val key: String,
    val contract: ActivityResultContract<Any?, Any?>,
) : ResultHandler2<Any?>() {
    override fun handle(input: Any?) {
        val originalKey = key

        val requestCode =
            registry.requestCodes[originalKey] ?: throw java.lang.IllegalStateException(
                "Attempting to launch an unregistered ActivityResultLauncher with contract $contract " +
                        "and input $input. You must ensure the ActivityResultLauncher is registered before " +
                        "calling launch()."
            )

        // The key is marked pending before launching and removed again if launchForResult throws,
        // so a failed launch leaves no pending entry behind.
        registry.pendingKeys.add(originalKey)
        try {
            registry.launchForResult(
                requestCode,
                contract,
                input
            )
        } catch (e: Exception) {
            registry.pendingKeys.remove(originalKey)
            throw e
        }
    }

    override fun unregister() {
        registry.unregister(key)
    }
}
