/*
 * Builds the repository and data-source objects that Koin asks for, one class per kind value. Each
 * constructor's dependencies are pulled from the same scope.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ua.callelix.intertop.data.network.api.AuthApi
import ua.callelix.intertop.data.network.api.CartApi
import ua.callelix.intertop.data.network.api.FavoritesApi
import ua.callelix.intertop.data.network.api.OrdersApi
import ua.callelix.intertop.data.network.api.SearchApi

/**
 * Koin definitions of the repository module (FunctionDispatcher case 9): kind picks the singleton
 * that is built from the scope's other definitions.
 */
class LazyFactory(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the Koin Scope and p2 the ParametersHolder, or the casts fail.
        val scope = p1 as Scope
        val parameters = p2 as ParametersHolder
        // The explicit type argument picks the API for each first argument; the rest are inferred
        // from the constructor parameter types and resolved in the scope.
        return when (kind) {
            0 -> FavoritesDataSource(scope.get<FavoritesApi>(), scope.get())
            1 -> SearchDataSourceImpl(scope.get<SearchApi>(), scope.get(), scope.get())
            2 -> OrdersRepository(scope.get<OrdersApi>(), scope.get())
            3 -> WishlistRepository(scope.get<FavoritesApi>(), scope.get())
            4 -> LocalDataSource(scope.get(), scope.get())
            // Anything above 5, including 6 and unexpected values, falls to else and yields a
            // CartRepository rather than an error.
            5 -> GenderCategoryRepository(scope.get<AuthApi>(), scope.get())
            else -> CartRepository(scope.get<CartApi>(), scope.get())
        }
    }
}
