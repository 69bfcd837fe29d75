/*
 * invoke casts Koin's two arguments, branches on the kind fixed at construction and returns a new
 * instance for each call; a kind with no case, such as 13, ends in IllegalArgumentException.
 */
package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

/**
 * Koin view-model definitions of the view module (DatabaseActionLambda case 3): kind picks the view
 * model that is built from the scope's other definitions.
 */
class ViewModelCreators(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Koin passes the scope first, so an argument of another type throws ClassCastException
        // before anything is built.
        val scope = p1 as Scope
        val parameters = p2 as ParametersHolder
        return when (kind) {
            // Each scope.get() takes its type from the constructor parameter, so arguments resolve
            // by type, not by position.
            9 -> StatusViewModel(scope.get())
            10 -> DataViewModel(scope.get())
            11 -> BuyCreditViewModel()
            12 -> InterestsViewModel(scope.get())
            14 -> SearchViewModel(scope.get(), scope.get())
            15 -> BrandCategoryViewModel(scope.get(), scope.get())
            16 -> CategoryViewModel(scope.get())
            17 -> AuthViewModel(scope.get(), scope.get(), scope.get(), scope.get())
            18 -> FilterViewModel()
            19 -> CartViewModel(scope.get(), scope.get(), scope.get())
            20 -> WishlistViewModel(scope.get(), scope.get(), scope.get(), scope.get())
            21 -> FavoriteViewedViewModel(scope.get(), scope.get(), scope.get())
            22 -> PushViewModel(scope.get())
            // Needs the Context given to Koin through androidContext, and fails when Koin was
            // started without one.
            23 -> DeliveryAddressViewModel(scope.get(), scope.androidContext())
            else -> throw IllegalArgumentException("No view model of kind $kind")
        }
    }
}
