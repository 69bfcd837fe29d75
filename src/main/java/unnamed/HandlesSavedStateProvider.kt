/*
 * Acts as a saved-state provider that merges state restored from the registry with the current
 * state of every cached handle. restore takes the registry's bundle under a fixed key once, keeps
 * it in restoredState and forces handlesHolder to be created. saveState then writes restoredState
 * plus each handle's non-empty bundle under the handle's key, and clears dirty so that restore can
 * run again.
 */
package unnamed

import android.os.Bundle

class HandlesSavedStateProvider(
    val registry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner,
) : SavedStateRegistry.SavedStateProvider {
    val handlesHolder: Lazy<CacheViewModel> =
        LazyFactory.create(OwnerLambda(viewModelStoreOwner, 16))
    var restoredState: Bundle? = null

    /**
     * Handle bundles are added after restoredState, so a key present in both gets the handle's
     * current bundle. An empty handle bundle is skipped, which leaves any restored entry for that
     * key in place.
     */
    override fun saveState(): Bundle {
        val res = DataStoreFiles.bundleOf()
        restoredState?.apply {
            res.putAll(this)
        }
        for ((key, value) in handlesHolder.value.cache) {
            val savedState = value.impl.savedStateProvider.saveState()
            if (savedState.isEmpty()) continue
            res.putBundle(key, savedState)
        }
        dirty = false
        return res
    }

    var dirty = false

    /**
     * While dirty is set, repeated calls do nothing until saveState runs. On a run, the registry's
     * keys override any keys already held in restoredState.
     */
    fun restore() {
        if (!dirty) {
            val restoredState: Bundle? =
                registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")

            val contents = DataStoreFiles.bundleOf()

            this.restoredState?.apply {
                contents.putAll(this)
            }
            restoredState?.apply {
                contents.putAll(this)
            }

            this.restoredState = contents
            dirty = true
            // Forces the handles holder to be created
            handlesHolder.value
        }
    }
}
