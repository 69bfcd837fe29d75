/*
 * Implements one Kotlin Function1 whose behaviour is fixed by an integer chosen at construction:
 * invoke casts its single argument to the type that branch expects, then runs that branch. The
 * branches fall into three groups. Some set up a Koin module, registering analytics singletons and
 * ViewModel factories. Others do SQL work through androidx.sqlite connections on the Profile,
 * SearchHistory, WorkProgress and workspec tables. The rest are small adapters that check, log,
 * unwrap or pass through a value. Each database branch prepares one statement, steps it, maps any
 * rows into entity objects and closes the statement in a finally block, and every exception leaves
 * invoke unchanged through a generic rethrow helper.
 */
package unnamed;

import android.util.Log;

import androidx.datastore.core.CorruptionException;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;
import java.util.Set;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.ext.KClassExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel;
import ua.callelix.intertop.ui.product.views.SizeLayout;

// One Function1 shared by several callers; the selector picks the behaviour.
public final class DatabaseActionLambda implements Function1 {
    /**
     * Set once by the constructor and never changed, so a given instance runs the same branch on
     * every call. Values 0 through 23 have their own case; every other int runs the default
     * branch.
     */
    public final int selector;

    /**
     * Accepts any int without a range check. A value with no case of its own is not rejected here;
     * it only shows up later, when invoke runs the default branch.
     */
    public DatabaseActionLambda(int selector) {
        this.selector = selector;
    }

    /**
     * Returns Object because the branches produce different things: Unit.INSTANCE for side-effect
     * branches, and a String, Boolean, ProfileEntity, list of WorkSpec, NullValue or row count for
     * the others. A caller has to know which selector it built to cast the result correctly.
     */
    @Override
    public final Object invoke(Object argument) {
        // The whole switch sits inside one try, so exceptions from casts, null checks, statement
        // preparation and row mapping all reach the same rethrow below.
        try {
            // The type the argument must have depends on the selector. A value of another type
            // makes the cast at the top of the branch throw ClassCastException, which then leaves
            // invoke unchanged through the catch.
            switch (selector) {

                case 0: {
                    BonusItem item = (BonusItem) argument;
                    // Calling getClass on the cast value throws NullPointerException when the
                    // argument is null. This gives a null check before any other work, a pattern
                    // repeated in most branches below. Here nothing else is done with the item,
                    // and Unit is returned.
                    item.getClass();
                    return Unit.INSTANCE;
                }

                case 1: {
                    CorruptionException ex = (CorruptionException) argument;
                    ex.getClass();
                    // The CorruptionException is logged at warning level together with its stack
                    // trace, so the failure is recorded even though no exception leaves this
                    // branch.
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex);
                    // The result is a new SessionConfigs built with all five constructor arguments
                    // null. It is returned in place of the value that could not be read, and a
                    // fresh object is created on every call.
                    return new com.google.firebase.sessions.settings.SessionConfigs(null, null, null, null, null);
                }

                case 2: {
                    Module $this$registerAnalyticsScreen = (Module) argument;
                    // The Module arrives as the receiver of a Koin module block. Every
                    // registration below follows four steps: build the definition object, resolve
                    // the KClass, build a BeanDefinition in the root scope, then index it under
                    // its primary type.
                    $this$registerAnalyticsScreen.getClass();

                    // The numbered object is what Koin runs to build the instance, passed as the
                    // BeanDefinition's definition argument. Its number is its own constructor
                    // argument and has no link to this class's selector.
                    SingletonDefinitions analyticsListener = new SingletonDefinitions(2);
                    // With Kind.Singleton and a SingleInstanceFactory, Koin builds each of these
                    // four types at most once and hands the same instance to every later request
                    // for it.
                    Kind instanceScope = Kind.Singleton;
                    // One empty list is shared as the secondary-types list of every BeanDefinition
                    // here. As a result these registrations bind no extra interfaces or
                    // supertypes, and callers must ask for the exact class.
                    List emptyList = CollectionsKt.emptyList();
                    // The KClass is the lookup key callers use to get the instance, while the
                    // definition object beside it decides how the instance is built. Changing the
                    // class changes what callers must request.
                    KClass kType = Reflection.getOrCreateKotlinClass(AnalyticsEventLogger.class);
                    // The third argument, null, means no name qualifier, so only one unqualified
                    // definition per type can live in the root scope under this key.
                    BeanDefinition key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, analyticsListener, instanceScope, emptyList);
                    // indexPrimaryType stores the factory in the module under a key made from the
                    // primary type, the qualifier and the scope qualifier.
                    $this$registerAnalyticsScreen.indexPrimaryType(new SingleInstanceFactory(key));

                    // kType and key are reused by each registration. Each is reassigned only after
                    // the previous factory has been indexed, so the four steps inside a block must
                    // stay in this order.
                    ServiceFactory eventTracker = new ServiceFactory(3);
                    // Registered under AppsFlyerTracker; the kind and the empty secondary-type
                    // list carry over from the first registration.
                    kType = Reflection.getOrCreateKotlinClass(AppsFlyerTracker.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, eventTracker, instanceScope, emptyList);
                    $this$registerAnalyticsScreen.indexPrimaryType(new SingleInstanceFactory(key));

                    // The same pattern registers FacebookAnalyticsListener; only the definition
                    // object and the class differ from the blocks around it.
                    ListenerDefinitions listener = new ListenerDefinitions(3);
                    kType = Reflection.getOrCreateKotlinClass(FacebookAnalyticsListener.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, listener, instanceScope, emptyList);
                    $this$registerAnalyticsScreen.indexPrimaryType(new SingleInstanceFactory(key));

                    // SingletonDefinitions appears twice in this branch, with numbers 2 and 3. The
                    // two objects are separate definitions for separate types.
                    SingletonDefinitions view = new SingletonDefinitions(3);
                    kType = Reflection.getOrCreateKotlinClass(SearchResultsView.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, view, instanceScope, emptyList);
                    $this$registerAnalyticsScreen.indexPrimaryType(new SingleInstanceFactory(key));

                    // Unit is returned only after all four registrations have been indexed. If any
                    // step throws first, the module keeps only the registrations made before that
                    // step.
                    return Unit.INSTANCE;
                }

                case 3: {
                    Module $this$registerViewModules = (Module) argument;
                    // The receiver is checked for null before any ViewModel is registered, so a
                    // null module fails before any factory is created.
                    $this$registerViewModules.getClass();

                    // Same four-step pattern as the analytics registrations, but with Kind.Factory
                    // and a FactoryInstanceFactory, so each request builds a new ViewModel instead
                    // of reusing one. Definitions come from three numbered classes:
                    // ViewModelDefinitions, ViewModelProviders and ViewModelCreators. In this
                    // branch no number repeats within any one class, so the class together with
                    // its number picks the definition object.
                    ViewModelDefinitions systemFactory = new ViewModelDefinitions(10);
                    // The same Kind value is passed to every BeanDefinition in this branch. It has
                    // to agree with the FactoryInstanceFactory wrapper that each registration
                    // uses.
                    Kind factoryScope = Kind.Factory;
                    // A single empty list is again shared as every registration's secondary types,
                    // so each ViewModel is found only by its own class.
                    List emptyList = CollectionsKt.emptyList();
                    KClass kType = Reflection.getOrCreateKotlinClass(SystemViewModel.class);
                    // Root scope qualifier and a null name qualifier, as in the analytics branch.
                    // Two registrations of the same class here would share one key.
                    BeanDefinition key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, systemFactory, factoryScope, emptyList);
                    // Each later block overwrites kType and key right after this index call, so
                    // moving a line across a block boundary would index the wrong definition or
                    // class.
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders onboardingFactory = new ViewModelProviders(14);
                    kType = Reflection.getOrCreateKotlinClass(OnboardingViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, onboardingFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators authFactory = new ViewModelCreators(17);
                    kType = Reflection.getOrCreateKotlinClass(AuthViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, authFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions signInFactory = new ViewModelDefinitions(21);
                    kType = Reflection.getOrCreateKotlinClass(SignInViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, signInFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders signUpFactory = new ViewModelProviders(25);
                    kType = Reflection.getOrCreateKotlinClass(SignUpViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, signUpFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions phoneVerificationFactory = new ViewModelDefinitions(25);
                    kType = Reflection.getOrCreateKotlinClass(PhoneVerificationViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, phoneVerificationFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions supportFactory = new ViewModelDefinitions(27);
                    kType = Reflection.getOrCreateKotlinClass(SupportViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, supportFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders navigationFactory = new ViewModelProviders(26);
                    kType = Reflection.getOrCreateKotlinClass(NavigationViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, navigationFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions myIntertopFactory = new ViewModelDefinitions(26);
                    kType = Reflection.getOrCreateKotlinClass(MyIntertopViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, myIntertopFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders bonusCardFactory = new ViewModelProviders(7);
                    kType = Reflection.getOrCreateKotlinClass(BonusCardViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, bonusCardFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions profileFactory = new ViewModelDefinitions(7);
                    kType = Reflection.getOrCreateKotlinClass(ProfileViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, profileFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders orderDetailsFactory = new ViewModelProviders(8);
                    kType = Reflection.getOrCreateKotlinClass(OrderDetailsViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, orderDetailsFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions userEditFactory = new ViewModelDefinitions(8);
                    kType = Reflection.getOrCreateKotlinClass(UserEditViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, userEditFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions promoFactory = new ViewModelDefinitions(9);
                    // The key is the class passed to getOrCreateKotlinClass, here
                    // ReferralViewModel. The local variable's name plays no part in what Koin
                    // stores.
                    kType = Reflection.getOrCreateKotlinClass(ReferralViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, promoFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators statusFactory = new ViewModelCreators(9);
                    kType = Reflection.getOrCreateKotlinClass(StatusViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, statusFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders selectionFactory = new ViewModelProviders(10);
                    kType = Reflection.getOrCreateKotlinClass(SelectionViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, selectionFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators dataFactory = new ViewModelCreators(10);
                    kType = Reflection.getOrCreateKotlinClass(DataViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, dataFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders myCertificatesFactory = new ViewModelProviders(11);
                    kType = Reflection.getOrCreateKotlinClass(MyCertificatesViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, myCertificatesFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions listFactory = new ViewModelDefinitions(11);
                    kType = Reflection.getOrCreateKotlinClass(ListViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, listFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions regionFactory = new ViewModelDefinitions(12);
                    // Indexed under SettingsViewModel, again taken from the class literal rather
                    // than the local's name.
                    kType = Reflection.getOrCreateKotlinClass(SettingsViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, regionFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators interestsFactory = new ViewModelCreators(12);
                    kType = Reflection.getOrCreateKotlinClass(InterestsViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, interestsFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions shoppingFactory = new ViewModelDefinitions(14);
                    kType = Reflection.getOrCreateKotlinClass(ShoppingViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, shoppingFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators searchFactory = new ViewModelCreators(14);
                    kType = Reflection.getOrCreateKotlinClass(SearchViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, searchFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders purchasedCategoryFactory = new ViewModelProviders(15);
                    kType = Reflection.getOrCreateKotlinClass(PurchasedCategoryViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, purchasedCategoryFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions brandsListFactory = new ViewModelDefinitions(15);
                    kType = Reflection.getOrCreateKotlinClass(BrandsListViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, brandsListFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators brandCategoryFactory = new ViewModelCreators(15);
                    kType = Reflection.getOrCreateKotlinClass(BrandCategoryViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, brandCategoryFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders sellerFactory = new ViewModelProviders(16);
                    kType = Reflection.getOrCreateKotlinClass(SellerViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, sellerFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions sellerCategoryFactory = new ViewModelDefinitions(16);
                    kType = Reflection.getOrCreateKotlinClass(SellerCategoryViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, sellerCategoryFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators categoryFactory = new ViewModelCreators(16);
                    kType = Reflection.getOrCreateKotlinClass(CategoryViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, categoryFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions feedFactory = new ViewModelDefinitions(17);
                    // Indexed under MainViewModel; callers must ask Koin for that class to get an
                    // instance built by this definition.
                    kType = Reflection.getOrCreateKotlinClass(MainViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, feedFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions listingFactory = new ViewModelDefinitions(18);
                    kType = Reflection.getOrCreateKotlinClass(ListingViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, listingFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators filterFactory = new ViewModelCreators(18);
                    // FilterViewModel is the only ViewModel in this branch brought in by an
                    // import. All the others resolve from this class's own package, so moving any
                    // of them to another package needs a new import.
                    kType = Reflection.getOrCreateKotlinClass(FilterViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, filterFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders productFactory = new ViewModelProviders(19);
                    kType = Reflection.getOrCreateKotlinClass(ProductViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, productFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions availableStoresFactory = new ViewModelDefinitions(19);
                    kType = Reflection.getOrCreateKotlinClass(AvailableStoresViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, availableStoresFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators cartFactory = new ViewModelCreators(19);
                    kType = Reflection.getOrCreateKotlinClass(CartViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, cartFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders cartEditProductFactory = new ViewModelProviders(20);
                    kType = Reflection.getOrCreateKotlinClass(CartEditProductViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, cartEditProductFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions favoritesFactory = new ViewModelDefinitions(20);
                    kType = Reflection.getOrCreateKotlinClass(FavoritesViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, favoritesFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators wishlistFactory = new ViewModelCreators(20);
                    kType = Reflection.getOrCreateKotlinClass(WishlistViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, wishlistFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders favoriteBrandsFactory = new ViewModelProviders(21);
                    kType = Reflection.getOrCreateKotlinClass(FavoriteBrandsViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, favoriteBrandsFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators favoriteViewedFactory = new ViewModelCreators(21);
                    kType = Reflection.getOrCreateKotlinClass(FavoriteViewedViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, favoriteViewedFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders historyFactory = new ViewModelProviders(22);
                    kType = Reflection.getOrCreateKotlinClass(OrdersViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, historyFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators notificationFactory = new ViewModelCreators(22);
                    kType = Reflection.getOrCreateKotlinClass(PushViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, notificationFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders webViewFactory = new ViewModelProviders(23);
                    kType = Reflection.getOrCreateKotlinClass(WebViewViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, webViewFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions checkOutFactory = new ViewModelDefinitions(23);
                    kType = Reflection.getOrCreateKotlinClass(CheckOutViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, checkOutFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators deliveryAddressFactory = new ViewModelCreators(23);
                    kType = Reflection.getOrCreateKotlinClass(DeliveryAddressViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, deliveryAddressFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders itemsFactory = new ViewModelProviders(24);
                    kType = Reflection.getOrCreateKotlinClass(ItemsViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, itemsFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions resultsFactory = new ViewModelDefinitions(24);
                    kType = Reflection.getOrCreateKotlinClass(ResultsViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, resultsFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelCreators buyCreditFactory = new ViewModelCreators(11);
                    kType = Reflection.getOrCreateKotlinClass(BuyCreditViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, buyCreditFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions createBonusCardFactory = new ViewModelDefinitions(28);
                    kType = Reflection.getOrCreateKotlinClass(CreateBonusCardViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, createBonusCardFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelProviders sellerReviewsFactory = new ViewModelProviders(27);
                    kType = Reflection.getOrCreateKotlinClass(SellerReviewsViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, sellerReviewsFactory, factoryScope, emptyList);
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    ViewModelDefinitions storeListFactory = new ViewModelDefinitions(29);
                    kType = Reflection.getOrCreateKotlinClass(StoreListViewModel.class);
                    key = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), kType, null, storeListFactory, factoryScope, emptyList);
                    // Unit is returned only when every ViewModel above has been indexed. An
                    // exception partway through leaves the module holding only the factories
                    // indexed before it.
                    $this$registerViewModules.indexPrimaryType(new FactoryInstanceFactory(key));
                    return Unit.INSTANCE;
                }

                case 4: {
                    // Like selector 0, this branch only checks that the argument is a non-null
                    // PaymentInfo, then returns Unit.
                    PaymentInfo paymentInfo = (PaymentInfo) argument;
                    paymentInfo.getClass();
                    return Unit.INSTANCE;
                }

                case 5: {
                    // Void has no instances, so this cast succeeds only for null, and any non-null
                    // argument throws ClassCastException. The branch always returns
                    // NullValue.INSTANCE.
                    Void ignored = (Void) argument;
                    return NullValue.INSTANCE;
                }

                case 6: {
                    // Reads one value, the gender column of the Profile row whose id matches the
                    // bound text "1", and requires that row to exist.
                    SQLiteConnection sqlDatabase = (SQLiteConnection) argument;
                    sqlDatabase.getClass();
                    String sql = "SELECT gender from Profile WHERE id = ?";
                    // The statement is prepared before the try, so a failing prepare leaves
                    // nothing to close. Once the statement exists, the finally below closes it on
                    // every exit, including the exception for an empty result.
                    SQLiteStatement statement = sqlDatabase.prepare(sql);
                    try {
                        // SQLite numbers parameters from 1, so index 1 fills the single
                        // placeholder in the query.
                        statement.bindText(1, "1");
                        String result;
                        // Only the first row is read. step returning false means no row matched,
                        // and instead of returning null this branch throws, so a missing profile
                        // reaches the caller as IllegalStateException.
                        if (statement.step()) {
                            // Index 0 is the first and only column the query selects.
                            result = statement.getText(0);
                        } else {
                            throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'kotlin.String'.");
                        }
                        // The finally still runs after this return, so the statement is closed
                        // before the String reaches the caller.
                        return result;
                    } finally {
                        statement.close();
                    }
                }

                case 7: {
                    SQLiteConnection sqlDatabase = (SQLiteConnection) argument;
                    sqlDatabase.getClass();
                    // Loads the whole Profile row with id "1" and maps it to a ProfileEntity, or
                    // returns null when there is no such row. Selector 9 runs the identical query
                    // and mapping.
                    String sql = "SELECT * from Profile WHERE id = ?";
                    SQLiteStatement statement = sqlDatabase.prepare(sql);
                    try {
                        // The id is bound as the text "1" rather than taken from the argument, so
                        // this branch always looks up the same row.
                        statement.bindText(1, "1");
                        // Column positions are looked up by name once, before stepping, and reused
                        // for the row. The mapping therefore does not depend on the order of
                        // columns in the table.
                        int idColumn = SQLiteStatementUtil.getColumnIndex(statement, "id");
                        int userIdColumn = SQLiteStatementUtil.getColumnIndex(statement, "user_id");
                        int loginColumn = SQLiteStatementUtil.getColumnIndex(statement, "login");
                        int firstNameColumn = SQLiteStatementUtil.getColumnIndex(statement, "first_name");
                        int secondNameColumn = SQLiteStatementUtil.getColumnIndex(statement, "second_name");
                        int lastNameColumn = SQLiteStatementUtil.getColumnIndex(statement, "last_name");
                        int genderColumn = SQLiteStatementUtil.getColumnIndex(statement, "gender");
                        int birthdayColumn = SQLiteStatementUtil.getColumnIndex(statement, "birthday");
                        int photoTimestampColumn = SQLiteStatementUtil.getColumnIndex(statement, "photoTimestamp");
                        int photoPathColumn = SQLiteStatementUtil.getColumnIndex(statement, "photoPath");
                        int phoneColumn = SQLiteStatementUtil.getColumnIndex(statement, "phone");
                        int authorizeUserColumn = SQLiteStatementUtil.getColumnIndex(statement, "authorize_user");
                        // result stays null unless step finds a row. Here an absent profile comes
                        // back as null, whereas selector 6 throws for the same situation.
                        ProfileEntity result = null;

                        // A single step reads only the first row. Any further rows the query could
                        // return are never visited.
                        if (statement.step()) {
                            // id is the one column read without an isNull check. Every other
                            // column is checked first and left null when the stored value is SQL
                            // NULL.
                            String id = statement.getText(idColumn);

                            String userId = null;
                            // Each optional column uses the same two steps: test isNull, then
                            // read. The test is what keeps an SQL NULL as a Java null in the
                            // entity.
                            if (!statement.isNull(userIdColumn)) {
                                userId = statement.getText(userIdColumn);
                            }

                            String login = null;
                            if (!statement.isNull(loginColumn)) {
                                login = statement.getText(loginColumn);
                            }

                            String firstName = null;
                            if (!statement.isNull(firstNameColumn)) {
                                firstName = statement.getText(firstNameColumn);
                            }

                            String secondName = null;
                            if (!statement.isNull(secondNameColumn)) {
                                secondName = statement.getText(secondNameColumn);
                            }

                            String lastName = null;
                            if (!statement.isNull(lastNameColumn)) {
                                lastName = statement.getText(lastNameColumn);
                            }

                            String gender = null;
                            if (!statement.isNull(genderColumn)) {
                                gender = statement.getText(genderColumn);
                            }

                            String birthday = null;
                            if (!statement.isNull(birthdayColumn)) {
                                birthday = statement.getText(birthdayColumn);
                            }

                            Long photoTimestamp = null;
                            if (!statement.isNull(photoTimestampColumn)) {
                                // The timestamp is read as a long and boxed to Long, so a stored 0
                                // and a missing value stay distinct: 0L versus null.
                                photoTimestamp = statement.getLong(photoTimestampColumn);
                            }

                            String photoPath = null;
                            if (!statement.isNull(photoPathColumn)) {
                                photoPath = statement.getText(photoPathColumn);
                            }

                            String phone = null;
                            if (!statement.isNull(phoneColumn)) {
                                phone = statement.getText(phoneColumn);
                            }

                            // authorize_user is stored as an integer and becomes a three-state
                            // Boolean. NULL gives null, 0 gives false, and any other value, such
                            // as 1, gives true.
                            Boolean authorizeUser = null;
                            Integer authorizeUserInt = null;
                            if (!statement.isNull(authorizeUserColumn)) {
                                // The long is narrowed to int before the zero test, so only its
                                // low 32 bits count. For example, a stored 4294967296 narrows to 0
                                // and reads as false.
                                authorizeUserInt = (int) statement.getLong(authorizeUserColumn);
                            }
                            if (authorizeUserInt != null) {
                                // Runs only when the column was not NULL, which is what lets
                                // authorizeUser stay null for a missing value instead of becoming
                                // false.
                                authorizeUser = authorizeUserInt != 0;
                            }

                            // Arguments go in the constructor's order. Most of them are Strings,
                            // so swapping two would still compile but put values in the wrong
                            // fields.
                            result = new ProfileEntity(
                                id,
                                userId,
                                login,
                                firstName,
                                secondName,
                                lastName,
                                gender,
                                birthday,
                                photoTimestamp,
                                photoPath,
                                phone,
                                authorizeUser
                            );
                        }
                        // Returning from inside the try still lets the finally close the statement
                        // before the entity, or null, reaches the caller.
                        return result;

                    } finally {
                        statement.close();
                    }
                }

                case 8: {
                    SQLiteConnection sqlDatabase = (SQLiteConnection) argument;
                    sqlDatabase.getClass();
                    // Deletes the Profile row with id "1". A missing row is not an error: the step
                    // completes, nothing changes, and Unit is returned.
                    String sql = "DELETE from Profile WHERE id = ?";
                    SQLiteStatement statement = sqlDatabase.prepare(sql);
                    try {
                        statement.bindText(1, "1");
                        // step runs once, and its boolean result is ignored because a DELETE
                        // produces no result rows.
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    // Unit is returned after the finally has closed the statement, so the caller
                    // gets nothing back about how many rows were removed.
                    return Unit.INSTANCE;
                }

                case 9: {
                    SQLiteConnection sqlDatabase = (SQLiteConnection) argument;
                    sqlDatabase.getClass();
                    // Same query and row mapping as selector 7, returning a ProfileEntity or null.
                    // A change to the column handling in one of the two branches has to be made in
                    // the other as well to keep them returning the same thing.
                    String sql = "SELECT * from Profile WHERE id = ?";
                    SQLiteStatement statement = sqlDatabase.prepare(sql);
                    try {
                        statement.bindText(1, "1");
                        int idColumn = SQLiteStatementUtil.getColumnIndex(statement, "id");
                        int userIdColumn = SQLiteStatementUtil.getColumnIndex(statement, "user_id");
                        int loginColumn = SQLiteStatementUtil.getColumnIndex(statement, "login");
                        int firstNameColumn = SQLiteStatementUtil.getColumnIndex(statement, "first_name");
                        int secondNameColumn = SQLiteStatementUtil.getColumnIndex(statement, "second_name");
                        int lastNameColumn = SQLiteStatementUtil.getColumnIndex(statement, "last_name");
                        int genderColumn = SQLiteStatementUtil.getColumnIndex(statement, "gender");
                        int birthdayColumn = SQLiteStatementUtil.getColumnIndex(statement, "birthday");
                        int photoTimestampColumn = SQLiteStatementUtil.getColumnIndex(statement, "photoTimestamp");
                        int photoPathColumn = SQLiteStatementUtil.getColumnIndex(statement, "photoPath");
                        int phoneColumn = SQLiteStatementUtil.getColumnIndex(statement, "phone");
                        int authorizeUserColumn = SQLiteStatementUtil.getColumnIndex(statement, "authorize_user");
                        ProfileEntity result = null;

                        if (statement.step()) {
                            String id = statement.getText(idColumn);

                            String userId = null;
                            if (!statement.isNull(userIdColumn)) {
                                userId = statement.getText(userIdColumn);
                            }

                            String login = null;
                            if (!statement.isNull(loginColumn)) {
                                login = statement.getText(loginColumn);
                            }

                            String firstName = null;
                            if (!statement.isNull(firstNameColumn)) {
                                firstName = statement.getText(firstNameColumn);
                            }

                            String secondName = null;
                            if (!statement.isNull(secondNameColumn)) {
                                secondName = statement.getText(secondNameColumn);
                            }

                            String lastName = null;
                            if (!statement.isNull(lastNameColumn)) {
                                lastName = statement.getText(lastNameColumn);
                            }

                            String gender = null;
                            if (!statement.isNull(genderColumn)) {
                                gender = statement.getText(genderColumn);
                            }

                            String birthday = null;
                            if (!statement.isNull(birthdayColumn)) {
                                birthday = statement.getText(birthdayColumn);
                            }

                            Long photoTimestamp = null;
                            if (!statement.isNull(photoTimestampColumn)) {
                                photoTimestamp = statement.getLong(photoTimestampColumn);
                            }

                            String photoPath = null;
                            if (!statement.isNull(photoPathColumn)) {
                                photoPath = statement.getText(photoPathColumn);
                            }

                            String phone = null;
                            if (!statement.isNull(phoneColumn)) {
                                phone = statement.getText(phoneColumn);
                            }

                            Boolean authorizeUser = null;
                            Integer authorizeUserInt = null;
                            if (!statement.isNull(authorizeUserColumn)) {
                                authorizeUserInt = (int) statement.getLong(authorizeUserColumn);
                            }
                            if (authorizeUserInt != null) {
                                authorizeUser = authorizeUserInt != 0;
                            }

                            result = new ProfileEntity(
                                id,
                                userId,
                                login,
                                firstName,
                                secondName,
                                lastName,
                                gender,
                                birthday,
                                photoTimestamp,
                                photoPath,
                                phone,
                                authorizeUser
                            );
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }

                case 10: {
                    // Accepts a Pair that may be null. For null nothing is printed; otherwise both
                    // parts are joined with one space and written to standard output.
                    kotlin.Pair pair = (kotlin.Pair) argument;
                    if (pair != null) {
                        // String concatenation turns a null part into the text "null" and calls
                        // toString on other values. For example, a Pair of "x" and 5 prints "x 5",
                        // and a Pair of "x" and null prints "x null".
                        String fullName = pair.getFirst() + " " + pair.getSecond();
                        System.out.println(fullName);
                    }
                    return Unit.INSTANCE;
                }

                case 11: {
                    // Ignores the argument, including its type, and returns Boolean.TRUE through
                    // autoboxing.
                    return true;
                }

                case 12: {
                    SQLiteConnection sqlDatabase = (SQLiteConnection) argument;
                    sqlDatabase.getClass();
                    // Deletes every row of SearchHistory, since there is no WHERE clause. An
                    // already empty table is handled the same way, and Unit is returned either
                    // way.
                    String sql = "DELETE from SearchHistory";
                    SQLiteStatement statement = sqlDatabase.prepare(sql);
                    try {
                        // A single step is enough for a DELETE. The statement is closed by the
                        // finally whether or not the step throws.
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }

                case 13: {
                    // The review is checked for null, and then its toString text is passed to
                    // Log2.log. What gets logged depends on how Review implements toString.
                    Review review = (Review) argument;
                    review.getClass();
                    Log2.log(review.toString());
                    return Unit.INSTANCE;
                }

                case 14: {
                    ScrollEvent event = (ScrollEvent) argument;
                    // Returns the event's value field. There is no getClass check here, but
                    // reading a field of a null event still throws NullPointerException.
                    return event.value;
                }

                case 15: {
                    // Identity: hands back the argument unchanged, null included, with no cast and
                    // no check.
                    return argument;
                }

                case 16: {
                    // Checks that the argument is a non-null ProductPosition and returns Unit,
                    // like selector 0.
                    ProductPosition position = (ProductPosition) argument;
                    int sizeIndex = SizeLayout.DEFAULT_SIZE_INDEX;
                    position.getClass();
                    return Unit.INSTANCE;
                }

                case 17: {
                    // Only the type cast and the null check are performed on the event before Unit
                    // is returned.
                    UiEvent event = (UiEvent) argument;
                    event.getClass();
                    return Unit.INSTANCE;
                }

                case 18: {
                    // Steps a statement supplied by the caller and returns the result boxed as a
                    // Boolean: true while a row is available, false once the statement is done.
                    SQLiteStatement statement = (SQLiteStatement) argument;
                    statement.getClass();
                    // The statement is not closed here. It stays with the caller, who must close
                    // it after the last step.
                    return statement.step();
                }

                case 19: {
                    // Returns the simple name of the holder object's own runtime class, not of
                    // anything it holds. An instance of a nested class Outer.Inner gives "Inner",
                    // and an anonymous subclass gives an empty string.
                    ClassHolder holder = (ClassHolder) argument;
                    holder.getClass();
                    return holder.getClass().getSimpleName();
                }

                case 20: {
                    SQLiteConnection sqlDatabase = (SQLiteConnection) argument;
                    sqlDatabase.getClass();
                    // Clears the whole WorkProgress table in one statement and returns Unit
                    // whether or not any rows were there.
                    String sql = "DELETE FROM WorkProgress";
                    SQLiteStatement statement = sqlDatabase.prepare(sql);
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }

                case 21: {
                    SQLiteConnection sqlDatabase = (SQLiteConnection) argument;
                    sqlDatabase.getClass();
                    // Loads every workspec row with state code 0 whose schedule_requested_at is
                    // anything but -1, and maps each one into a WorkManager WorkSpec. The default
                    // branch writes -1 into that column, so rows it resets drop out of this
                    // result.
                    String sql = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1";
                    SQLiteStatement statement = sqlDatabase.prepare(sql);
                    // Declared outside the try so the list filled inside it can be returned after
                    // the finally has closed the statement.
                    ArrayList<WorkSpec> workSpecs;
                    try {
                        // All column indexes are resolved by name before the first step and reused
                        // for every row in the loop, so the lookup is done once per query rather
                        // than once per row.
                        int idColumn = SQLiteStatementUtil.getColumnIndex(statement, "id");
                        int stateColumn = SQLiteStatementUtil.getColumnIndex(statement, "state");
                        int workerClassNameColumn = SQLiteStatementUtil.getColumnIndex(statement, "worker_class_name");
                        int inputMergerClassNameColumn = SQLiteStatementUtil.getColumnIndex(statement, "input_merger_class_name");
                        int inputColumn = SQLiteStatementUtil.getColumnIndex(statement, "input");
                        int outputColumn = SQLiteStatementUtil.getColumnIndex(statement, "output");
                        int initialDelayColumn = SQLiteStatementUtil.getColumnIndex(statement, "initial_delay");
                        int intervalDurationColumn = SQLiteStatementUtil.getColumnIndex(statement, "interval_duration");
                        int flexDurationColumn = SQLiteStatementUtil.getColumnIndex(statement, "flex_duration");
                        int runAttemptCountColumn = SQLiteStatementUtil.getColumnIndex(statement, "run_attempt_count");
                        int backoffPolicyColumn = SQLiteStatementUtil.getColumnIndex(statement, "backoff_policy");
                        int backoffDelayDurationColumn = SQLiteStatementUtil.getColumnIndex(statement, "backoff_delay_duration");
                        int lastEnqueueTimeColumn = SQLiteStatementUtil.getColumnIndex(statement, "last_enqueue_time");
                        int minimumRetentionDurationColumn = SQLiteStatementUtil.getColumnIndex(statement, "minimum_retention_duration");
                        int scheduleRequestedAtColumn = SQLiteStatementUtil.getColumnIndex(statement, "schedule_requested_at");
                        int runInForegroundColumn = SQLiteStatementUtil.getColumnIndex(statement, "run_in_foreground");
                        int outOfQuotaPolicyColumn = SQLiteStatementUtil.getColumnIndex(statement, "out_of_quota_policy");
                        int periodCountColumn = SQLiteStatementUtil.getColumnIndex(statement, "period_count");
                        int generationColumn = SQLiteStatementUtil.getColumnIndex(statement, "generation");
                        int nextScheduleTimeOverrideColumn = SQLiteStatementUtil.getColumnIndex(statement, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationColumn = SQLiteStatementUtil.getColumnIndex(statement, "next_schedule_time_override_generation");
                        int stopReasonColumn = SQLiteStatementUtil.getColumnIndex(statement, "stop_reason");
                        int traceTagColumn = SQLiteStatementUtil.getColumnIndex(statement, "trace_tag");
                        int requiredNetworkTypeColumn = SQLiteStatementUtil.getColumnIndex(statement, "required_network_type");
                        int requiredNetworkRequestColumn = SQLiteStatementUtil.getColumnIndex(statement, "required_network_request");
                        int requiresChargingColumn = SQLiteStatementUtil.getColumnIndex(statement, "requires_charging");
                        int requiresDeviceIdleColumn = SQLiteStatementUtil.getColumnIndex(statement, "requires_device_idle");
                        int requiresBatteryNotLowColumn = SQLiteStatementUtil.getColumnIndex(statement, "requires_battery_not_low");
                        int requiresStorageNotLowColumn = SQLiteStatementUtil.getColumnIndex(statement, "requires_storage_not_low");
                        int triggerContentUpdateDelayColumn = SQLiteStatementUtil.getColumnIndex(statement, "trigger_content_update_delay");
                        int triggerMaxContentDelayColumn = SQLiteStatementUtil.getColumnIndex(statement, "trigger_max_content_delay");
                        int contentUriTriggersColumn = SQLiteStatementUtil.getColumnIndex(statement, "content_uri_triggers");
                        // Created before the loop, so a query that matches no rows returns an
                        // empty list rather than null.
                        workSpecs = new ArrayList<>();
                        // Each successful step moves to the next matching row. The loop ends when
                        // step returns false, after the last row.
                        while (statement.step()) {
                            String id = statement.getText(idColumn);
                            // The stored integer state is turned into the WorkInfo.State enum by
                            // the converter. Backoff policy, out-of-quota policy and network type
                            // below are converted the same way.
                            WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(stateColumn));
                            String workerClassName = statement.getText(workerClassNameColumn);
                            String inputMergerClassName = statement.getText(inputMergerClassNameColumn);
                            byte[] inputBlob = statement.getBlob(inputColumn);
                            Data dataConstant = Data.EMPTY;
                            // Input and output are stored as serialized blobs, and
                            // Data.fromByteArray rebuilds each one into a Data object.
                            Data input = Data.fromByteArray(inputBlob);
                            Data output = Data.fromByteArray(statement.getBlob(outputColumn));
                            long initialDelay = statement.getLong(initialDelayColumn);
                            long intervalDuration = statement.getLong(intervalDurationColumn);
                            long flexDuration = statement.getLong(flexDurationColumn);
                            // Counts and generations are stored as SQLite integers, read as long,
                            // then narrowed with an int cast to match the WorkSpec constructor.
                            int runAttemptCount = (int) statement.getLong(runAttemptCountColumn);
                            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(backoffPolicyColumn));
                            long backoffDelayDuration = statement.getLong(backoffDelayDurationColumn);
                            long lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn);
                            long minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn);
                            long scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn);
                            // Flags stored as integers become booleans by comparing with zero
                            // after narrowing to int. The four requires_ columns below follow the
                            // same rule.
                            boolean runInForeground = (int) statement.getLong(runInForegroundColumn) != 0;
                            OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyColumn));
                            int periodCount = (int) statement.getLong(periodCountColumn);
                            int generation = (int) statement.getLong(generationColumn);
                            long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationColumn);
                            int stopReason = (int) statement.getLong(stopReasonColumn);
                            // trace_tag is the only column in this mapping read with a null check.
                            // A NULL gives a null traceTag; every other column is read directly.
                            String traceTag = statement.isNull(traceTagColumn) ? null : statement.getText(traceTagColumn);
                            NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(requiredNetworkTypeColumn));
                            // The required network request is decoded from its blob by the
                            // converter and passed to Constraints next to the plain network type.
                            NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(statement.getBlob(requiredNetworkRequestColumn));
                            boolean requiresCharging = (int) statement.getLong(requiresChargingColumn) != 0;
                            boolean requiresDeviceIdle = (int) statement.getLong(requiresDeviceIdleColumn) != 0;
                            boolean requiresBatteryNotLow = (int) statement.getLong(requiresBatteryNotLowColumn) != 0;
                            boolean requiresStorageNotLow = (int) statement.getLong(requiresStorageNotLowColumn) != 0;
                            long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn);
                            long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn);
                            // content_uri_triggers is decoded from a blob into a Set of triggers
                            // that becomes part of the constraints.
                            Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn));

                            // The nine constraint values are gathered into one Constraints object
                            // first, which then fills the constraints slot of the WorkSpec.
                            Constraints constraints = new Constraints(
                                    requiredNetworkRequest,
                                    requiredNetworkType,
                                    requiresCharging,
                                    requiresDeviceIdle,
                                    requiresBatteryNotLow,
                                    requiresStorageNotLow,
                                    triggerContentUpdateDelay,
                                    triggerMaxContentDelay,
                                    contentUriTriggers);

                            // Arguments must follow the WorkSpec constructor's order. Many of them
                            // are long or int values, so swapping two durations would compile and
                            // silently mix them up.
                            workSpecs.add(new WorkSpec(
                                    id,
                                    state,
                                    workerClassName,
                                    inputMergerClassName,
                                    input,
                                    output,
                                    initialDelay,
                                    intervalDuration,
                                    flexDuration,
                                    constraints,
                                    runAttemptCount,
                                    backoffPolicy,
                                    backoffDelayDuration,
                                    lastEnqueueTime,
                                    minimumRetentionDuration,
                                    scheduleRequestedAt,
                                    runInForeground,
                                    outOfQuotaPolicy,
                                    periodCount,
                                    generation,
                                    nextScheduleTimeOverride,
                                    nextScheduleTimeOverrideGeneration,
                                    stopReason,
                                    traceTag));
                        }
                    } finally {
                        // Closing in the finally releases the statement even if a converter throws
                        // partway through the rows. In that case the partly filled list is not
                        // returned, and the exception propagates.
                        statement.close();
                    }

                    // The caller receives the list built here, with rows in the order step
                    // produced them.
                    return workSpecs;
                }

                case 22: {
                    SQLiteConnection sqlDatabase = (SQLiteConnection) argument;
                    sqlDatabase.getClass();
                    // Same row mapping as selector 21, but for rows whose state code is 1. There
                    // is no other filter and no ORDER BY, so the list follows whatever order
                    // SQLite produces.
                    String sql = "SELECT * FROM workspec WHERE state=1";
                    SQLiteStatement statement = sqlDatabase.prepare(sql);
                    ArrayList<WorkSpec> workSpecs;
                    try {
                        int idColumn = SQLiteStatementUtil.getColumnIndex(statement, "id");
                        int stateColumn = SQLiteStatementUtil.getColumnIndex(statement, "state");
                        int workerClassNameColumn = SQLiteStatementUtil.getColumnIndex(statement, "worker_class_name");
                        int inputMergerClassNameColumn = SQLiteStatementUtil.getColumnIndex(statement, "input_merger_class_name");
                        int inputColumn = SQLiteStatementUtil.getColumnIndex(statement, "input");
                        int outputColumn = SQLiteStatementUtil.getColumnIndex(statement, "output");
                        int initialDelayColumn = SQLiteStatementUtil.getColumnIndex(statement, "initial_delay");
                        int intervalDurationColumn = SQLiteStatementUtil.getColumnIndex(statement, "interval_duration");
                        int flexDurationColumn = SQLiteStatementUtil.getColumnIndex(statement, "flex_duration");
                        int runAttemptCountColumn = SQLiteStatementUtil.getColumnIndex(statement, "run_attempt_count");
                        int backoffPolicyColumn = SQLiteStatementUtil.getColumnIndex(statement, "backoff_policy");
                        int backoffDelayDurationColumn = SQLiteStatementUtil.getColumnIndex(statement, "backoff_delay_duration");
                        int lastEnqueueTimeColumn = SQLiteStatementUtil.getColumnIndex(statement, "last_enqueue_time");
                        int minimumRetentionDurationColumn = SQLiteStatementUtil.getColumnIndex(statement, "minimum_retention_duration");
                        int scheduleRequestedAtColumn = SQLiteStatementUtil.getColumnIndex(statement, "schedule_requested_at");
                        int runInForegroundColumn = SQLiteStatementUtil.getColumnIndex(statement, "run_in_foreground");
                        int outOfQuotaPolicyColumn = SQLiteStatementUtil.getColumnIndex(statement, "out_of_quota_policy");
                        int periodCountColumn = SQLiteStatementUtil.getColumnIndex(statement, "period_count");
                        int generationColumn = SQLiteStatementUtil.getColumnIndex(statement, "generation");
                        int nextScheduleTimeOverrideColumn = SQLiteStatementUtil.getColumnIndex(statement, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationColumn = SQLiteStatementUtil.getColumnIndex(statement, "next_schedule_time_override_generation");
                        int stopReasonColumn = SQLiteStatementUtil.getColumnIndex(statement, "stop_reason");
                        int traceTagColumn = SQLiteStatementUtil.getColumnIndex(statement, "trace_tag");
                        int requiredNetworkTypeColumn = SQLiteStatementUtil.getColumnIndex(statement, "required_network_type");
                        int requiredNetworkRequestColumn = SQLiteStatementUtil.getColumnIndex(statement, "required_network_request");
                        int requiresChargingColumn = SQLiteStatementUtil.getColumnIndex(statement, "requires_charging");
                        int requiresDeviceIdleColumn = SQLiteStatementUtil.getColumnIndex(statement, "requires_device_idle");
                        int requiresBatteryNotLowColumn = SQLiteStatementUtil.getColumnIndex(statement, "requires_battery_not_low");
                        int requiresStorageNotLowColumn = SQLiteStatementUtil.getColumnIndex(statement, "requires_storage_not_low");
                        int triggerContentUpdateDelayColumn = SQLiteStatementUtil.getColumnIndex(statement, "trigger_content_update_delay");
                        int triggerMaxContentDelayColumn = SQLiteStatementUtil.getColumnIndex(statement, "trigger_max_content_delay");
                        int contentUriTriggersColumn = SQLiteStatementUtil.getColumnIndex(statement, "content_uri_triggers");
                        // As in selector 21, the list exists before the loop, so no matching rows
                        // yields an empty list.
                        workSpecs = new ArrayList<>();
                        // Rows are appended as step delivers them, so the list keeps the
                        // database's own order.
                        while (statement.step()) {
                            String id = statement.getText(idColumn);
                            WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(stateColumn));
                            String workerClassName = statement.getText(workerClassNameColumn);
                            String inputMergerClassName = statement.getText(inputMergerClassNameColumn);
                            byte[] inputBlob = statement.getBlob(inputColumn);
                            Data dataConstant = Data.EMPTY;
                            Data input = Data.fromByteArray(inputBlob);
                            Data output = Data.fromByteArray(statement.getBlob(outputColumn));
                            long initialDelay = statement.getLong(initialDelayColumn);
                            long intervalDuration = statement.getLong(intervalDurationColumn);
                            long flexDuration = statement.getLong(flexDurationColumn);
                            int runAttemptCount = (int) statement.getLong(runAttemptCountColumn);
                            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(backoffPolicyColumn));
                            long backoffDelayDuration = statement.getLong(backoffDelayDurationColumn);
                            long lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn);
                            long minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn);
                            long scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn);
                            boolean runInForeground = (int) statement.getLong(runInForegroundColumn) != 0;
                            OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyColumn));
                            int periodCount = (int) statement.getLong(periodCountColumn);
                            int generation = (int) statement.getLong(generationColumn);
                            long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationColumn);
                            int stopReason = (int) statement.getLong(stopReasonColumn);
                            String traceTag = statement.isNull(traceTagColumn) ? null : statement.getText(traceTagColumn);
                            NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(requiredNetworkTypeColumn));
                            NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(statement.getBlob(requiredNetworkRequestColumn));
                            boolean requiresCharging = (int) statement.getLong(requiresChargingColumn) != 0;
                            boolean requiresDeviceIdle = (int) statement.getLong(requiresDeviceIdleColumn) != 0;
                            boolean requiresBatteryNotLow = (int) statement.getLong(requiresBatteryNotLowColumn) != 0;
                            boolean requiresStorageNotLow = (int) statement.getLong(requiresStorageNotLowColumn) != 0;
                            long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn);
                            long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn);
                            Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn));

                            Constraints constraints = new Constraints(
                                    requiredNetworkRequest,
                                    requiredNetworkType,
                                    requiresCharging,
                                    requiresDeviceIdle,
                                    requiresBatteryNotLow,
                                    requiresStorageNotLow,
                                    triggerContentUpdateDelay,
                                    triggerMaxContentDelay,
                                    contentUriTriggers);

                            workSpecs.add(new WorkSpec(
                                    id,
                                    state,
                                    workerClassName,
                                    inputMergerClassName,
                                    input,
                                    output,
                                    initialDelay,
                                    intervalDuration,
                                    flexDuration,
                                    constraints,
                                    runAttemptCount,
                                    backoffPolicy,
                                    backoffDelayDuration,
                                    lastEnqueueTime,
                                    minimumRetentionDuration,
                                    scheduleRequestedAt,
                                    runInForeground,
                                    outOfQuotaPolicy,
                                    periodCount,
                                    generation,
                                    nextScheduleTimeOverride,
                                    nextScheduleTimeOverrideGeneration,
                                    stopReason,
                                    traceTag));
                        }
                    } finally {
                        statement.close();
                    }

                    return workSpecs;
                }

                case 23: {
                    SQLiteConnection sqlDatabase = (SQLiteConnection) argument;
                    sqlDatabase.getClass();
                    // Selects rows with state code 0 whose schedule_requested_at is -1 and whose
                    // content_uri_triggers blob is not empty, oldest last_enqueue_time first.
                    // LENGTH of a NULL blob is NULL, and NULL<>0 is not true, so rows with NULL
                    // triggers are left out along with empty ones. After the default branch's
                    // UPDATE, a state 0 row with a non-empty trigger blob leaves selector 21's
                    // result and appears here instead.
                    String sql = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time";
                    SQLiteStatement statement = sqlDatabase.prepare(sql);
                    ArrayList<WorkSpec> workSpecs;
                    try {
                        int idColumn = SQLiteStatementUtil.getColumnIndex(statement, "id");
                        int stateColumn = SQLiteStatementUtil.getColumnIndex(statement, "state");
                        int workerClassNameColumn = SQLiteStatementUtil.getColumnIndex(statement, "worker_class_name");
                        int inputMergerClassNameColumn = SQLiteStatementUtil.getColumnIndex(statement, "input_merger_class_name");
                        int inputColumn = SQLiteStatementUtil.getColumnIndex(statement, "input");
                        int outputColumn = SQLiteStatementUtil.getColumnIndex(statement, "output");
                        int initialDelayColumn = SQLiteStatementUtil.getColumnIndex(statement, "initial_delay");
                        int intervalDurationColumn = SQLiteStatementUtil.getColumnIndex(statement, "interval_duration");
                        int flexDurationColumn = SQLiteStatementUtil.getColumnIndex(statement, "flex_duration");
                        int runAttemptCountColumn = SQLiteStatementUtil.getColumnIndex(statement, "run_attempt_count");
                        int backoffPolicyColumn = SQLiteStatementUtil.getColumnIndex(statement, "backoff_policy");
                        int backoffDelayDurationColumn = SQLiteStatementUtil.getColumnIndex(statement, "backoff_delay_duration");
                        int lastEnqueueTimeColumn = SQLiteStatementUtil.getColumnIndex(statement, "last_enqueue_time");
                        int minimumRetentionDurationColumn = SQLiteStatementUtil.getColumnIndex(statement, "minimum_retention_duration");
                        int scheduleRequestedAtColumn = SQLiteStatementUtil.getColumnIndex(statement, "schedule_requested_at");
                        int runInForegroundColumn = SQLiteStatementUtil.getColumnIndex(statement, "run_in_foreground");
                        int outOfQuotaPolicyColumn = SQLiteStatementUtil.getColumnIndex(statement, "out_of_quota_policy");
                        int periodCountColumn = SQLiteStatementUtil.getColumnIndex(statement, "period_count");
                        int generationColumn = SQLiteStatementUtil.getColumnIndex(statement, "generation");
                        int nextScheduleTimeOverrideColumn = SQLiteStatementUtil.getColumnIndex(statement, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationColumn = SQLiteStatementUtil.getColumnIndex(statement, "next_schedule_time_override_generation");
                        int stopReasonColumn = SQLiteStatementUtil.getColumnIndex(statement, "stop_reason");
                        int traceTagColumn = SQLiteStatementUtil.getColumnIndex(statement, "trace_tag");
                        int requiredNetworkTypeColumn = SQLiteStatementUtil.getColumnIndex(statement, "required_network_type");
                        int requiredNetworkRequestColumn = SQLiteStatementUtil.getColumnIndex(statement, "required_network_request");
                        int requiresChargingColumn = SQLiteStatementUtil.getColumnIndex(statement, "requires_charging");
                        int requiresDeviceIdleColumn = SQLiteStatementUtil.getColumnIndex(statement, "requires_device_idle");
                        int requiresBatteryNotLowColumn = SQLiteStatementUtil.getColumnIndex(statement, "requires_battery_not_low");
                        int requiresStorageNotLowColumn = SQLiteStatementUtil.getColumnIndex(statement, "requires_storage_not_low");
                        int triggerContentUpdateDelayColumn = SQLiteStatementUtil.getColumnIndex(statement, "trigger_content_update_delay");
                        int triggerMaxContentDelayColumn = SQLiteStatementUtil.getColumnIndex(statement, "trigger_max_content_delay");
                        int contentUriTriggersColumn = SQLiteStatementUtil.getColumnIndex(statement, "content_uri_triggers");
                        // The list is created before stepping, so with no qualifying rows the
                        // caller gets an empty list.
                        workSpecs = new ArrayList<>();
                        // Rows are appended in the order step returns them, which keeps the
                        // ascending last_enqueue_time order from the query.
                        while (statement.step()) {
                            String id = statement.getText(idColumn);
                            WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(stateColumn));
                            String workerClassName = statement.getText(workerClassNameColumn);
                            String inputMergerClassName = statement.getText(inputMergerClassNameColumn);
                            byte[] inputBlob = statement.getBlob(inputColumn);
                            Data dataConstant = Data.EMPTY;
                            Data input = Data.fromByteArray(inputBlob);
                            Data output = Data.fromByteArray(statement.getBlob(outputColumn));
                            long initialDelay = statement.getLong(initialDelayColumn);
                            long intervalDuration = statement.getLong(intervalDurationColumn);
                            long flexDuration = statement.getLong(flexDurationColumn);
                            int runAttemptCount = (int) statement.getLong(runAttemptCountColumn);
                            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(backoffPolicyColumn));
                            long backoffDelayDuration = statement.getLong(backoffDelayDurationColumn);
                            long lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn);
                            long minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn);
                            long scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn);
                            boolean runInForeground = (int) statement.getLong(runInForegroundColumn) != 0;
                            OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyColumn));
                            int periodCount = (int) statement.getLong(periodCountColumn);
                            int generation = (int) statement.getLong(generationColumn);
                            long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationColumn);
                            int stopReason = (int) statement.getLong(stopReasonColumn);
                            String traceTag = statement.isNull(traceTagColumn) ? null : statement.getText(traceTagColumn);
                            NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(requiredNetworkTypeColumn));
                            NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(statement.getBlob(requiredNetworkRequestColumn));
                            boolean requiresCharging = (int) statement.getLong(requiresChargingColumn) != 0;
                            boolean requiresDeviceIdle = (int) statement.getLong(requiresDeviceIdleColumn) != 0;
                            boolean requiresBatteryNotLow = (int) statement.getLong(requiresBatteryNotLowColumn) != 0;
                            boolean requiresStorageNotLow = (int) statement.getLong(requiresStorageNotLowColumn) != 0;
                            long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn);
                            long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn);
                            Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn));

                            Constraints constraints = new Constraints(
                                    requiredNetworkRequest,
                                    requiredNetworkType,
                                    requiresCharging,
                                    requiresDeviceIdle,
                                    requiresBatteryNotLow,
                                    requiresStorageNotLow,
                                    triggerContentUpdateDelay,
                                    triggerMaxContentDelay,
                                    contentUriTriggers);

                            workSpecs.add(new WorkSpec(
                                    id,
                                    state,
                                    workerClassName,
                                    inputMergerClassName,
                                    input,
                                    output,
                                    initialDelay,
                                    intervalDuration,
                                    flexDuration,
                                    constraints,
                                    runAttemptCount,
                                    backoffPolicy,
                                    backoffDelayDuration,
                                    lastEnqueueTime,
                                    minimumRetentionDuration,
                                    scheduleRequestedAt,
                                    runInForeground,
                                    outOfQuotaPolicy,
                                    periodCount,
                                    generation,
                                    nextScheduleTimeOverride,
                                    nextScheduleTimeOverrideGeneration,
                                    stopReason,
                                    traceTag));
                        }
                    } finally {
                        statement.close();
                    }

                    // Returned after the finally, so the statement is already closed when the
                    // caller starts using the WorkSpec objects.
                    return workSpecs;
                }

                // Every selector without its own case ends up here, including negative values and
                // anything above 23. A mistyped selector therefore does not fail: it casts the
                // argument to SQLiteConnection and runs this UPDATE against it.
                default: {
                    // Used the same way as in the other database branches: the statement is
                    // prepared on this connection and closed in the finally.
                    SQLiteConnection db = (SQLiteConnection) argument;
                    db.getClass();
                    // Sets schedule_requested_at to -1 on every row whose state code is not 2, 3
                    // or 5. Rows already at -1 still match the WHERE clause and are written again.
                    // With four rows in states 0, 1, 2 and 4, three rows match.
                    String sql = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
                    SQLiteStatement statement = db.prepare(sql);
                    try {
                        // step runs the UPDATE. The changed-row count is read right after it, on
                        // the same connection and while the statement is still open, so no other
                        // statement on the connection runs in between.
                        statement.step();
                        // Returns the number of rows that SQLiteConnectionUtil.getTotalChangedRows
                        // reports for the connection; in the four-row example above that count is
                        // 3.
                        return SQLiteConnectionUtil.getTotalChangedRows(db);
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable t) {
            // The helper is declared to return RuntimeException, so this line can be written as a
            // throw that the compiler accepts in a method with no throws clause. The helper never
            // actually returns; it throws first.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // T is erased at runtime, so this cast performs no check. The original throwable is thrown
        // with its own type and stack trace, and at the call site T is inferred as
        // RuntimeException.
        throw (T) t;
    }
}
