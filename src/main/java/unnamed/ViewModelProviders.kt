/*
 * Koin hands invoke a scope and a parameter holder; invoke switches on the stored kind and builds
 * a new view model from dependencies looked up in that scope, while kinds 9, 12, 13, 17 and 18
 * fall through to an IllegalArgumentException.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin view-model definitions of the view module (DatabaseActionLambda case 3): kind picks the view
 * model that is built from the scope's other definitions.
 */
class ViewModelProviders(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The cast throws ClassCastException when Koin's first argument is not a Scope.
        val scope = p1 as Scope
        val parameters = p2 as ParametersHolder
        return when (kind) {
            7 -> BonusCardViewModel(scope.get())
            8 -> OrderDetailsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
            10 -> SelectionViewModel(scope.get(), scope.get(), scope.get())
            11 -> MyCertificatesViewModel(scope.get(), scope.get())
            14 -> OnboardingViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
            15 -> PurchasedCategoryViewModel(scope.get())
            16 -> SellerViewModel(scope.get())
            19 -> ProductViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
            20 -> CartEditProductViewModel(scope.get())
            21 -> FavoriteBrandsViewModel(scope.get(), scope.get(), scope.get())
            22 -> OrdersViewModel(scope.get(), scope.get())
            23 -> WebViewViewModel(scope.get(), scope.get(), scope.get())
            // No dependencies, so this case builds its view model without touching the scope.
            24 -> ItemsViewModel()
            25 -> SignUpViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
            // Twelve lookups in one call: each is matched by the constructor parameter's type, so
            // a single missing definition fails the whole construction.
            26 -> NavigationViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
            // Kind 27 is the highest case; larger kinds throw.
            27 -> SellerReviewsViewModel(scope.get())
            else -> throw IllegalArgumentException("No view model of kind $kind")
        }
    }
}
