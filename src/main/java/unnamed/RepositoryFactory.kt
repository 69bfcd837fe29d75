/*
 * Creates each repository for Koin. invoke receives the scope and its parameters and fills every
 * constructor from definitions the scope already holds.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ua.callelix.intertop.data.network.api.AuthApi
import ua.callelix.intertop.data.network.api.BonusApi
import ua.callelix.intertop.data.network.api.CheckOutApi
import ua.callelix.intertop.data.network.api.CommunicationApi
import ua.callelix.intertop.data.network.api.PersonalFlowApi
import ua.callelix.intertop.data.network.api.PromoCodeApi
import ua.callelix.intertop.data.network.api.SellerApi
import ua.callelix.intertop.data.network.api.StoreApi

/**
 * Koin definitions of the repository module (FunctionDispatcher case 9; the one-argument
 * ProviderFactory there): kind picks the singleton that is built from the scope's other
 * definitions.
 */
class RepositoryFactory(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the Koin Scope; any other value throws ClassCastException here.
        val scope = p1 as Scope
        val parameters = p2 as ParametersHolder
        // kind values 0 to 5 each build one repository; any other value, negatives included,
        // builds the PersonalFlowViewModel.
        return when (kind) {
            0 -> CheckOutRepository(scope.get<CheckOutApi>(), scope.get())
            1 -> CatalogRepository(scope.get<StoreApi>(), scope.get())
            2 -> CommunicationRepositoryImpl(scope.get<CommunicationApi>(), scope.get())
            3 -> PromoCodeRepositoryImpl(scope.get<PromoCodeApi>(), scope.get())
            4 -> CategoryRouterImpl(scope.get<SellerApi>(), scope.get())
            // Only the two APIs are named by type. The other four arguments are inferred from
            // UserRepository's parameter types, so each needs its own definition in the scope.
            5 -> UserRepository(scope.get<AuthApi>(), scope.get<BonusApi>(), scope.get(), scope.get(), scope.get(), scope.get())
            else -> PersonalFlowViewModel(scope.get<PersonalFlowApi>(), scope.get())
        }
    }
}
