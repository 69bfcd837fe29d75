/*
 * Builds one network API for Koin: the scope supplies the Retrofit, and kind decides which API
 * comes from it.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import ua.callelix.intertop.data.network.bonusApi
import ua.callelix.intertop.data.network.checkOutApi
import ua.callelix.intertop.data.network.ordersApi
import ua.callelix.intertop.data.network.searchApi
import ua.callelix.intertop.data.network.sellerApi
import ua.callelix.intertop.data.network.shoppingApi

/**
 * Koin definitions of the network module (FunctionDispatcher case 8): kind picks the API that is
 * created from the registered Retrofit.
 */
class ElementResolver(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Scope
        val parameters = p2 as ParametersHolder
        // Resolves the one Retrofit with no qualifier and no parameters; if none is registered,
        // Koin's get throws.
        val retrofit = scope.get<Retrofit>(Retrofit::class, null, null)
        // Kinds 5 to 9 each pick their own API; any other kind, such as 4 or 10, falls through to
        // the seller API.
        return when (kind) {
            5 -> shoppingApi(retrofit)
            6 -> searchApi(retrofit)
            7 -> checkOutApi(retrofit)
            8 -> ordersApi(retrofit)
            9 -> bonusApi(retrofit)
            else -> sellerApi(retrofit)
        }
    }
}
