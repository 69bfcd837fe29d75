/*
 * Returns the view model kept under a key in the JobRegistry, creating one through the factory
 * when the entry is missing or of another class. Locking on the store serializes lookups that
 * share it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelLookup(val store: JobRegistry, val factory: ViewModelProvider.Factory, val creationExtras: CreationExtras) {
    val lock = ViewFinder()

    fun <T : ViewModel> getOrCreate(modelClass: KClass<T>, key: String): T {
        synchronized(store) {
            val model = store.entries[key]
            // isInstance is false for null, so a missing key falls through to creation.
            if (modelClass.isInstance(model)) {
                if (factory is RestorableFactory) {
                    factory.onRecreated(model!!)
                }
                return model as T
            }
            val enclosingCreationExtras = MutableCreationExtras(creationExtras)
            enclosingCreationExtras[DEFAULT_KEY] = key
            // On AbstractMethodError it falls back to the Java class overload with extras, then to
            // the overload without extras.
            val model2 = try {
                factory.create(modelClass, enclosingCreationExtras)
            } catch (ex1: AbstractMethodError) {
                try {
                    factory.create(FragmentScopes.toJavaClass(modelClass), enclosingCreationExtras)
                } catch (ex2: AbstractMethodError) {
                    factory.create(FragmentScopes.toJavaClass(modelClass))
                }
            }
            val viewModel2 = model2 as T
            val previous = store.entries.put(key, viewModel2)
            // A replaced entry of another class is cleared only after the new model is stored.
            previous?.clear()
            return viewModel2
        }
    }
}
