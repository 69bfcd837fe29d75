/*
 * Gets or creates a ViewModel through a lookup over the registry, keyed by the qualifier and the
 * class name. Without a qualifier it uses the lifecycle default key, and a class with no qualified
 * name then yields null after an error is reported.
 */
package unnamed

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder

object ViewModelHelper {
    @JvmStatic
    fun createViewModel(
        type: TypeRef,
        registry: JobRegistry,
        extras: CreationExtras,
        qualifier: MemberName?,
        parameters: ParametersHolder,
        definition: (() -> Any)?
    ): ViewModel? {
        val factory = ViewModelCreator(type, parameters, qualifier, definition)
        val viewModelLookup = ViewModelLookup(registry, factory, extras)
        val s = type.qualifiedName()
        // Example: qualifier value q with class a.B gives the key q_a.B; if the class has no
        // qualified name, the key is just q.
        val viewModelKey = qualifier?.let {
            "${it.value}${if (s != null) "_$s" else ""}"
        }

        if (viewModelKey != null) {
            return viewModelLookup.getOrCreate(type, viewModelKey)
        }

        val className = type.qualifiedName()
        return if (className != null) {
            viewModelLookup.getOrCreate(type, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className")
        } else {
            CoroutineLogger.reportError("Local and anonymous classes can not be ViewModels")
            null
        }
    }
}
