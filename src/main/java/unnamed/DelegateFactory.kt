/*
 * Each instance acts as one Koin definition. invoke takes the scope Koin passes, gets the shared
 * Retrofit from it, and builds the API that kind selects.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import ua.callelix.intertop.data.network.analyticsApi
import ua.callelix.intertop.data.network.certificateApi
import ua.callelix.intertop.data.network.favoritesApi
import ua.callelix.intertop.data.network.personalFlowApi
import ua.callelix.intertop.data.network.storeApi
import ua.callelix.intertop.data.network.systemApi

/**
 * Koin definitions of the network module (FunctionDispatcher case 8): kind picks the API that is
 * created from the registered Retrofit.
 */
class DelegateFactory(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Scope
        val parameters = p2 as ParametersHolder
        // Retrofit is resolved with no qualifier and no parameters, so it must be registered
        // before any of these APIs is requested.
        val retrofit = scope.get<Retrofit>(Retrofit::class, null, null)
        // Kinds 5 to 9 each pick one API. Any other kind, such as 4 or 10, falls through to the
        // analytics API.
        return when (kind) {
            5 -> systemApi(retrofit)
            6 -> favoritesApi(retrofit)
            7 -> storeApi(retrofit)
            8 -> personalFlowApi(retrofit)
            9 -> certificateApi(retrofit)
            else -> analyticsApi(retrofit)
        }
    }
}
