/*
 * Builds the repository module's singletons for Koin. invoke receives the scope and the parameters
 * holder, and kind picks which object to construct. Each constructor argument is pulled from that
 * same scope.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ua.callelix.intertop.data.network.api.CertificateApi
import ua.callelix.intertop.data.network.api.ProductApi
import ua.callelix.intertop.data.network.api.ShoppingApi
import ua.callelix.intertop.data.network.api.SystemApi

/**
 * Koin definitions of the repository module (FunctionDispatcher case 9): kind picks the singleton
 * that is built from the scope's other definitions.
 */
class SingletonFactory(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The casts throw ClassCastException unless Koin passes a Scope and a ParametersHolder.
        // The parameters are cast but never read.
        val scope = p1 as Scope
        val parameters = p2 as ParametersHolder
        // Kinds 0 and 3 take nothing from the scope. Any kind outside 0 to 5, such as 6 or -1,
        // falls to the else branch and yields a ShoppingRepository.
        return when (kind) {
            0 -> SessionRepository()
            // Each untyped scope.get() is resolved by the constructor parameter's type, so every
            // parameter needs a matching definition in the scope.
            1 -> ProductRepository(scope.get<ProductApi>(), scope.get())
            2 -> CertificateRepository(scope.get<CertificateApi>(), scope.get())
            3 -> AuthInterceptor()
            4 -> SettingsLoader(scope.get<SystemApi>(), scope.get(), scope.get(), scope.get(), scope.get())
            5 -> SignInManager(scope.get(), scope.get(), scope.get(), scope.get())
            else -> ShoppingRepository(scope.get<ShoppingApi>(), scope.get(), scope.get())
        }
    }
}
