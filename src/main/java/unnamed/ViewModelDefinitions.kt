/*
 * Each invoke turns Koin's scope argument into one freshly built view model chosen by kind; kinds
 * 13 and 22 have no case here, so they throw like any other unknown kind.
 */
package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin view-model definitions of the view module (DatabaseActionLambda case 3): kind picks the view
 * model that is built from the scope's other definitions.
 */
class ViewModelDefinitions(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A non-Scope first argument fails with ClassCastException here; the second argument is
        // cast but no case reads it.
        val scope = p1 as Scope
        val parameters = p2 as ParametersHolder
        return when (kind) {
            // Eight dependencies, each resolved from the scope by the type of its constructor
            // parameter; if one type has no definition, the view model is not created.
            7 -> ProfileViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
            8 -> UserEditViewModel(scope.get())
            9 -> ReferralViewModel(scope.get(), scope.get())
            10 -> SystemViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
            11 -> ListViewModel(scope.get())
            12 -> SettingsViewModel(scope.get(), scope.get(), scope.get())
            14 -> ShoppingViewModel(scope.get(), scope.get())
            15 -> BrandsListViewModel(scope.get())
            16 -> SellerCategoryViewModel(scope.get(), scope.get())
            17 -> MainViewModel(scope.get())
            18 -> ListingViewModel(scope.get())
            // The fourth argument is the application Context from androidContext rather than a
            // resolved definition, so this case also depends on Koin having been started with a
            // context.
            19 -> AvailableStoresViewModel(scope.get(), scope.get(), scope.get(), scope.androidContext(), scope.get())
            20 -> FavoritesViewModel(scope.get(), scope.get())
            21 -> SignInViewModel(scope.get(), scope.get(), scope.get())
            23 -> CheckOutViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
            24 -> ResultsViewModel(scope.get())
            25 -> PhoneVerificationViewModel(scope.get())
            26 -> MyIntertopViewModel(scope.get())
            27 -> SupportViewModel(scope.get(), scope.get())
            28 -> CreateBonusCardViewModel(scope.get(), scope.get())
            // The last case; any kind above 29 reaches the else branch.
            29 -> StoreListViewModel(scope.get())
            else -> throw IllegalArgumentException("No view model of kind $kind")
        }
    }
}
