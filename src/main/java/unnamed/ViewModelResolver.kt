package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** A ViewModelProvider over a store; [resolve] gets a view model that Koin defines. */
class ViewModelResolver(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) :
    ViewModelProvider(store, factory, extras) {

    companion object {
        /** The [type] view model held in [store], created by its Koin definition in [scope] when absent. */
        @JvmStatic
        @OptIn(KoinInternalApi::class)
        fun <T : ViewModel> resolve(
            type: KClass<T>,
            store: ViewModelStore,
            extras: CreationExtras,
            qualifier: Qualifier?,
            scope: Scope,
            parameters: ParametersDefinition?
        ): T = resolveViewModel(type, store, null, extras, qualifier, scope, parameters)
    }
}
