/*
 * Restores and saves a registry's state under one fixed bundle key. performRestore attaches the
 * registry if it is not already attached, then reads the nested bundle, once only and only before
 * the owner reaches STARTED. performSave merges that restored bundle with the fresh output of each
 * provider.
 */
package unnamed

import android.os.Bundle

class SavedStateController(val registry: StateRegistryCore) {
    val restorer = StateRegistry(registry)
    fun performRestore(savedState: Bundle?) {
        val owner = registry.owner
        if (!registry.isAttached) {
            registry.performAttach()
        }
        // Restoring is allowed only while the lifecycle is below STARTED. Otherwise the error
        // names the current state.
        if (owner.lifecycle.currentState.compareTo(ComponentLifecycle.State.STARTED) < 0) {
            if (registry.isRestored) {
                CoroutineLogger.throwIllegalState("SavedStateRegistry was already restored.")
                return@performRestore
            }
            registry.restoredState = if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) savedState.getNestedBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") else null
            registry.isRestored = true
            return@performRestore
        }
        SignatureBuilder.throwIllegalState(owner.lifecycle.currentState, "performRestore cannot be called when owner is ")
    }

    fun performSave(outBundle: Bundle) {
        val bundle = createBundle()
        val bundle2 = registry.restoredState
        if (bundle2 != null) {
            // Restored entries are copied first, so a provider under the same key overwrites them.
            // Nothing is written when the merged bundle is empty.
            bundle.putAll(bundle2)
        }
        synchronized(registry.lock) {
            for ((key, value) in registry.providers) {
                bundle.putBundle(((key as String)), (value as StateRegistry.StateProvider).saveState())
            }
        }
        if (!bundle.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }
}
