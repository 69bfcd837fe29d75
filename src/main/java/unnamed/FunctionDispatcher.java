/*
 * One Function1 whose behaviour is chosen by an integer id fixed at construction, so a single
 * class serves many small unrelated functions. These include argument formatting, Koin module
 * setup that registers network API and repository singletons, predicates, and SQLite queries on
 * the Profile, SearchHistory and workspec tables. invoke casts the argument to the type each case
 * expects, so a mismatched argument raises ClassCastException, and the catch rethrows that
 * unchanged. Every case that prepares its own statement closes it in a finally block, whatever the
 * outcome.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

import java.util.List;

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
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.collections.ArraysKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ua.callelix.intertop.data.network.api.AnalyticsApi;
import ua.callelix.intertop.data.network.api.AuthApi;
import ua.callelix.intertop.data.network.api.BonusApi;
import ua.callelix.intertop.data.network.api.CartApi;
import ua.callelix.intertop.data.network.api.CertificateApi;
import ua.callelix.intertop.data.network.api.CheckOutApi;
import ua.callelix.intertop.data.network.api.CommunicationApi;
import ua.callelix.intertop.data.network.api.FavoritesApi;
import ua.callelix.intertop.data.network.api.OrdersApi;
import ua.callelix.intertop.data.network.api.PersonalFlowApi;
import ua.callelix.intertop.data.network.api.ProductApi;
import ua.callelix.intertop.data.network.api.PromoCodeApi;
import ua.callelix.intertop.data.network.api.SearchApi;
import ua.callelix.intertop.data.network.api.SellerApi;
import ua.callelix.intertop.data.network.api.ShoppingApi;
import ua.callelix.intertop.data.network.api.StoreApi;
import ua.callelix.intertop.data.network.api.SystemApi;
import ua.callelix.intertop.ui.catalog.shopping.listing.ListingGenderView;
import ua.callelix.intertop.ui.product.views.AdditionalServicesLayout;
import ua.callelix.intertop.ui.product.views.InstallmentPaymentsLayout;

public final class FunctionDispatcher implements Function1 {
    /**
     * Chooses the branch in invoke. Ids 0 to 19 each have a case, and any other value runs the
     * workspec query in the default branch.
     */
    public final int id;

    public FunctionDispatcher(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The called code may throw checked exceptions without declaring them.
        try {
            switch (this.id) {
                // Cases 0, 5 and 7 cast the argument, read a static constant and return Unit. The
                // cast still throws on a wrong argument type, but a null argument passes it.
                case 0:
                    ArrayList arrayList = (ArrayList) obj;
                    int defaultValue = AdditionalServicesLayout.DEFAULT_VALUE;
                    return Unit.INSTANCE;
                case 1:
                    KClass typeHandle = (KClass) obj;
                    // Maps a Kotlin class to its full name string.
                    return KClassExtKt.getFullName(typeHandle);
                case 2:
                    // Ignores the argument and always returns true. Case 17 is the matching
                    // constant false.
                    return Boolean.TRUE;
                case 3:
                    // Arrays of objects are shown as a bracketed, comma-separated list. Each
                    // element is formatted by a new dispatcher with id 3, so nested arrays
                    // recurse, and limit -1 means no truncation. Example: {1, {2, 3}} becomes "[1,
                    // [2, 3]]". Primitive arrays such as int[] are not Object[], so they fall
                    // through to String.valueOf, as does null.
                    if (obj instanceof Object[]) {
                        return ArraysKt.joinToString((Object[]) obj, ", ", "[", "]", -1, "...", new FunctionDispatcher(3));
                    }
                    return String.valueOf(obj);
                case 4:
                    Throwable th = (Throwable) obj;
                    // Writes one fixed debug message only when the CXCP tag is enabled at debug
                    // level. The Throwable argument is cast but never inspected.
                    if (Log.isLoggable("CXCP", Log.DEBUG)) {
                        Log.d("CXCP", "setExternalFlashAeModeAsync: state3AControl.updateSignal completed");
                    }
                    return Unit.INSTANCE;
                case 5:
                    InstallmentCredit installmentCredit = (InstallmentCredit) obj;
                    int noState = InstallmentPaymentsLayout.NO_STATE;
                    return Unit.INSTANCE;
                case 6:
                    // Returns the node's link store only when that store is itself a ScopeNode,
                    // otherwise null. A null store also gives null, because instanceof is false
                    // for null.
                    ScopeNode scope = (ScopeNode) obj;
                    ScopeStore scopeStore = scope._linkStore;
                    return scopeStore instanceof ScopeNode ? (ScopeNode) scopeStore : null;
                case 7:
                    String str = (String) obj;
                    int defaultState = ListingGenderView.DEFAULT_STATE;
                    return Unit.INSTANCE;
                case 8:
                    // Registers the Retrofit client and each network API interface as singleton
                    // definitions in the root scope. Each definition gets its own factory object.
                    // ServiceFactory, DelegateFactory and ElementResolver each use ids 5 to 10
                    // exactly once across this case, so each id stays paired with one type, and
                    // that pairing must be kept when entries are reordered.
                    Module requestBatch = (Module) obj;
                    ServiceFactory serviceFactory = new ServiceFactory(8);
                    // Every definition in this case uses this singleton kind.
                    Kind kind = Kind.Singleton;
                    List emptyList = CollectionsKt.emptyList();
                    ReflectionFactory classReferenceFactory = new ReflectionFactory();
                    KClass typeOf = Reflection.getOrCreateKotlinClass(retrofit2.Retrofit.class);
                    // Every definition below is created with this root scope qualifier, so all of
                    // them belong to the container's root scope rather than a child scope.
                    Qualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                    // Arguments are the scope qualifier, the primary type, a null name qualifier
                    // so the type alone identifies the definition, the factory that builds the
                    // instance, the kind and an empty list of extra bound types.
                    // SingleInstanceFactory keeps one instance per definition.
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf, null, serviceFactory, kind, emptyList)));
                    ServiceFactory serviceFactory2 = new ServiceFactory(5);
                    KClass typeOf3 = Reflection.getOrCreateKotlinClass(AuthApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf3, null, serviceFactory2, kind, CollectionsKt.emptyList())));
                    DelegateFactory delegateFactory = new DelegateFactory(5);
                    KClass typeOf4 = Reflection.getOrCreateKotlinClass(SystemApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf4, null, delegateFactory, kind, CollectionsKt.emptyList())));
                    ElementResolver elementResolver = new ElementResolver(5);
                    KClass typeOf5 = Reflection.getOrCreateKotlinClass(ShoppingApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf5, null, elementResolver, kind, CollectionsKt.emptyList())));
                    ServiceFactory serviceFactory3 = new ServiceFactory(6);
                    KClass typeOf6 = Reflection.getOrCreateKotlinClass(ProductApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf6, null, serviceFactory3, kind, CollectionsKt.emptyList())));
                    DelegateFactory delegateFactory2 = new DelegateFactory(6);
                    KClass typeOf7 = Reflection.getOrCreateKotlinClass(FavoritesApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf7, null, delegateFactory2, kind, CollectionsKt.emptyList())));
                    ElementResolver elementResolver2 = new ElementResolver(6);
                    KClass typeOf8 = Reflection.getOrCreateKotlinClass(SearchApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf8, null, elementResolver2, kind, CollectionsKt.emptyList())));
                    ServiceFactory serviceFactory4 = new ServiceFactory(7);
                    KClass typeOf9 = Reflection.getOrCreateKotlinClass(CartApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf9, null, serviceFactory4, kind, CollectionsKt.emptyList())));
                    DelegateFactory delegateFactory3 = new DelegateFactory(7);
                    KClass typeOf10 = Reflection.getOrCreateKotlinClass(StoreApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf10, null, delegateFactory3, kind, CollectionsKt.emptyList())));
                    ElementResolver elementResolver3 = new ElementResolver(7);
                    KClass typeOf11 = Reflection.getOrCreateKotlinClass(CheckOutApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf11, null, elementResolver3, kind, CollectionsKt.emptyList())));
                    DelegateFactory delegateFactory4 = new DelegateFactory(8);
                    KClass typeOf12 = Reflection.getOrCreateKotlinClass(PersonalFlowApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf12, null, delegateFactory4, kind, CollectionsKt.emptyList())));
                    ElementResolver elementResolver4 = new ElementResolver(8);
                    KClass typeOf13 = Reflection.getOrCreateKotlinClass(OrdersApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf13, null, elementResolver4, kind, CollectionsKt.emptyList())));
                    ServiceFactory serviceFactory5 = new ServiceFactory(9);
                    KClass typeOf14 = Reflection.getOrCreateKotlinClass(CommunicationApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf14, null, serviceFactory5, kind, CollectionsKt.emptyList())));
                    DelegateFactory delegateFactory5 = new DelegateFactory(9);
                    KClass typeOf15 = Reflection.getOrCreateKotlinClass(CertificateApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf15, null, delegateFactory5, kind, CollectionsKt.emptyList())));
                    ElementResolver elementResolver5 = new ElementResolver(9);
                    KClass typeOf16 = Reflection.getOrCreateKotlinClass(BonusApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf16, null, elementResolver5, kind, CollectionsKt.emptyList())));
                    ServiceFactory serviceFactory6 = new ServiceFactory(10);
                    KClass typeOf17 = Reflection.getOrCreateKotlinClass(PromoCodeApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf17, null, serviceFactory6, kind, CollectionsKt.emptyList())));
                    DelegateFactory delegateFactory6 = new DelegateFactory(10);
                    KClass typeOf18 = Reflection.getOrCreateKotlinClass(AnalyticsApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf18, null, delegateFactory6, kind, CollectionsKt.emptyList())));
                    ElementResolver elementResolver6 = new ElementResolver(10);
                    KClass typeOf19 = Reflection.getOrCreateKotlinClass(SellerApi.class);
                    requestBatch.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier, typeOf19, null, elementResolver6, kind, CollectionsKt.emptyList())));
                    return Unit.INSTANCE;
                case 9:
                    // Registers the coroutine dispatcher, the auth interceptor, a settings loader,
                    // data sources, repositories and one view model type as root-scope singletons.
                    // SingletonFactory, LazyFactory and RepositoryFactory each use ids 0 to 6
                    // exactly once here, and ServiceFactory uses 13. The second group of entries
                    // is also bound to a secondary type.
                    Module requestBatch2 = (Module) obj;
                    ServiceFactory serviceFactory7 = new ServiceFactory(13);
                    Kind kind2 = Kind.Singleton;
                    List emptyList2 = CollectionsKt.emptyList();
                    ReflectionFactory classReferenceFactory2 = new ReflectionFactory();
                    // The dispatcher is registered under its base class, so lookups must ask for
                    // CoroutineDispatcher itself.
                    KClass dispatcherType = Reflection.getOrCreateKotlinClass(kotlinx.coroutines.CoroutineDispatcher.class);
                    Qualifier qualifier2 = ScopeRegistry.Companion.getRootScopeQualifier();
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, dispatcherType, null, serviceFactory7, kind2, emptyList2)));
                    SingletonFactory singletonFactory = new SingletonFactory(3);
                    KClass typeOf20 = Reflection.getOrCreateKotlinClass(AuthInterceptor.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf20, null, singletonFactory, kind2, CollectionsKt.emptyList())));
                    SingletonFactory singletonFactory2 = new SingletonFactory(4);
                    KClass typeOf21 = Reflection.getOrCreateKotlinClass(SettingsLoader.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf21, null, singletonFactory2, kind2, CollectionsKt.emptyList())));
                    LazyFactory lazyFactory = new LazyFactory(4);
                    KClass typeOf22 = Reflection.getOrCreateKotlinClass(LocalDataSource.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf22, null, lazyFactory, kind2, CollectionsKt.emptyList())));
                    RepositoryFactory providerFactory = new RepositoryFactory(5);
                    KClass typeOf23 = Reflection.getOrCreateKotlinClass(UserRepository.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf23, null, providerFactory, kind2, CollectionsKt.emptyList())));
                    SingletonFactory singletonFactory3 = new SingletonFactory(5);
                    KClass typeOf24 = Reflection.getOrCreateKotlinClass(SignInManager.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf24, null, singletonFactory3, kind2, CollectionsKt.emptyList())));
                    LazyFactory lazyFactory2 = new LazyFactory(5);
                    KClass typeOf25 = Reflection.getOrCreateKotlinClass(GenderCategoryRepository.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf25, null, lazyFactory2, kind2, CollectionsKt.emptyList())));
                    RepositoryFactory providerFactory2 = new RepositoryFactory(6);
                    KClass typeOf26 = Reflection.getOrCreateKotlinClass(PersonalFlowViewModel.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf26, null, providerFactory2, kind2, CollectionsKt.emptyList())));
                    SingletonFactory singletonFactory4 = new SingletonFactory(6);
                    KClass typeOf27 = Reflection.getOrCreateKotlinClass(ShoppingRepository.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf27, null, singletonFactory4, kind2, CollectionsKt.emptyList())));
                    LazyFactory lazyFactory3 = new LazyFactory(6);
                    KClass typeOf28 = Reflection.getOrCreateKotlinClass(CartRepository.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf28, null, lazyFactory3, kind2, CollectionsKt.emptyList())));
                    RepositoryFactory providerFactory3 = new RepositoryFactory(0);
                    KClass typeOf29 = Reflection.getOrCreateKotlinClass(CheckOutRepository.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf29, null, providerFactory3, kind2, CollectionsKt.emptyList())));
                    SingletonFactory singletonFactory5 = new SingletonFactory(0);
                    KClass typeOf30 = Reflection.getOrCreateKotlinClass(SessionRepository.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf30, null, singletonFactory5, kind2, CollectionsKt.emptyList())));
                    LazyFactory lazyFactory4 = new LazyFactory(0);
                    KClass typeOf31 = Reflection.getOrCreateKotlinClass(FavoritesDataSource.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf31, null, lazyFactory4, kind2, CollectionsKt.emptyList())));
                    RepositoryFactory providerFactory4 = new RepositoryFactory(1);
                    KClass typeOf32 = Reflection.getOrCreateKotlinClass(CatalogRepository.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf32, null, providerFactory4, kind2, CollectionsKt.emptyList())));
                    SingletonFactory singletonFactory6 = new SingletonFactory(1);
                    KClass typeOf33 = Reflection.getOrCreateKotlinClass(ProductRepository.class);
                    requestBatch2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(qualifier2, typeOf33, null, singletonFactory6, kind2, CollectionsKt.emptyList())));
                    // The following definitions are also bound to a secondary type.
                    LazyFactory lazyFactory5 = new LazyFactory(1);
                    KClass typeOf34 = Reflection.getOrCreateKotlinClass(SearchDataSourceImpl.class);
                    // Each definition in this group is kept in a local so its secondary-type list
                    // can be extended after registration.
                    BeanDefinition columnKey = new BeanDefinition(qualifier2, typeOf34, null, lazyFactory5, kind2, CollectionsKt.emptyList());
                    SingleInstanceFactory singleInstance = new SingleInstanceFactory(columnKey);
                    requestBatch2.indexPrimaryType(singleInstance);
                    KClass typeOf35 = Reflection.getOrCreateKotlinClass(LocalStoreDao.class);
                    // The secondary type is appended to the definition's list. The same
                    // SingleInstanceFactory is then stored under a key made of that type's full
                    // name, '::' and the scope qualifier, so a lookup by either type reaches the
                    // one shared instance. For LocalStoreDao the key is its full class name, then
                    // '::', then the root qualifier's string form.
                    columnKey.setSecondaryTypes(CollectionsKt.plus(columnKey.getSecondaryTypes(), typeOf35));
                    // The module's mapping table is read once here and reused for every secondary
                    // key in this case.
                    Map callbacksByKey = requestBatch2.getMappings();
                    callbacksByKey.put(KClassExtKt.getFullName(typeOf35) + "::" + qualifier2, singleInstance);
                    RepositoryFactory providerFactory5 = new RepositoryFactory(2);
                    KClass typeOf36 = Reflection.getOrCreateKotlinClass(CommunicationRepositoryImpl.class);
                    BeanDefinition columnKey2 = new BeanDefinition(qualifier2, typeOf36, null, providerFactory5, kind2, CollectionsKt.emptyList());
                    SingleInstanceFactory singleInstance2 = new SingleInstanceFactory(columnKey2);
                    requestBatch2.indexPrimaryType(singleInstance2);
                    KClass typeOf37 = Reflection.getOrCreateKotlinClass(RemoteDataSource2.class);
                    columnKey2.setSecondaryTypes(CollectionsKt.plus(columnKey2.getSecondaryTypes(), typeOf37));
                    callbacksByKey.put(KClassExtKt.getFullName(typeOf37) + "::" + qualifier2, singleInstance2);
                    SingletonFactory singletonFactory7 = new SingletonFactory(2);
                    KClass typeOf38 = Reflection.getOrCreateKotlinClass(CertificateRepository.class);
                    BeanDefinition columnKey3 = new BeanDefinition(qualifier2, typeOf38, null, singletonFactory7, kind2, CollectionsKt.emptyList());
                    SingleInstanceFactory singleInstance3 = new SingleInstanceFactory(columnKey3);
                    requestBatch2.indexPrimaryType(singleInstance3);
                    KClass typeOf39 = Reflection.getOrCreateKotlinClass(CertificateLocalDataSource.class);
                    columnKey3.setSecondaryTypes(CollectionsKt.plus(columnKey3.getSecondaryTypes(), typeOf39));
                    callbacksByKey.put(KClassExtKt.getFullName(typeOf39) + "::" + qualifier2, singleInstance3);
                    LazyFactory lazyFactory6 = new LazyFactory(2);
                    KClass typeOf40 = Reflection.getOrCreateKotlinClass(OrdersRepository.class);
                    BeanDefinition columnKey4 = new BeanDefinition(qualifier2, typeOf40, null, lazyFactory6, kind2, CollectionsKt.emptyList());
                    SingleInstanceFactory singleInstance4 = new SingleInstanceFactory(columnKey4);
                    requestBatch2.indexPrimaryType(singleInstance4);
                    KClass typeOf41 = Reflection.getOrCreateKotlinClass(OrdersLocalDataSource.class);
                    columnKey4.setSecondaryTypes(CollectionsKt.plus(columnKey4.getSecondaryTypes(), typeOf41));
                    callbacksByKey.put(KClassExtKt.getFullName(typeOf41) + "::" + qualifier2, singleInstance4);
                    RepositoryFactory providerFactory6 = new RepositoryFactory(3);
                    KClass typeOf42 = Reflection.getOrCreateKotlinClass(PromoCodeRepositoryImpl.class);
                    BeanDefinition columnKey5 = new BeanDefinition(qualifier2, typeOf42, null, providerFactory6, kind2, CollectionsKt.emptyList());
                    SingleInstanceFactory singleInstance5 = new SingleInstanceFactory(columnKey5);
                    requestBatch2.indexPrimaryType(singleInstance5);
                    KClass typeOf43 = Reflection.getOrCreateKotlinClass(ProfileApi.class);
                    columnKey5.setSecondaryTypes(CollectionsKt.plus(columnKey5.getSecondaryTypes(), typeOf43));
                    callbacksByKey.put(KClassExtKt.getFullName(typeOf43) + "::" + qualifier2, singleInstance5);
                    LazyFactory lazyFactory7 = new LazyFactory(3);
                    KClass typeOf44 = Reflection.getOrCreateKotlinClass(WishlistRepository.class);
                    BeanDefinition columnKey6 = new BeanDefinition(qualifier2, typeOf44, null, lazyFactory7, kind2, CollectionsKt.emptyList());
                    SingleInstanceFactory singleInstance6 = new SingleInstanceFactory(columnKey6);
                    requestBatch2.indexPrimaryType(singleInstance6);
                    KClass typeOf45 = Reflection.getOrCreateKotlinClass(WishlistLocalDataSource.class);
                    columnKey6.setSecondaryTypes(CollectionsKt.plus(columnKey6.getSecondaryTypes(), typeOf45));
                    callbacksByKey.put(KClassExtKt.getFullName(typeOf45) + "::" + qualifier2, singleInstance6);
                    RepositoryFactory providerFactory7 = new RepositoryFactory(4);
                    KClass typeOf46 = Reflection.getOrCreateKotlinClass(CategoryRouterImpl.class);
                    BeanDefinition columnKey7 = new BeanDefinition(qualifier2, typeOf46, null, providerFactory7, kind2, CollectionsKt.emptyList());
                    SingleInstanceFactory singleInstance7 = new SingleInstanceFactory(columnKey7);
                    requestBatch2.indexPrimaryType(singleInstance7);
                    KClass typeOf47 = Reflection.getOrCreateKotlinClass(CategoryRouter.class);
                    columnKey7.setSecondaryTypes(CollectionsKt.plus(columnKey7.getSecondaryTypes(), typeOf47));
                    callbacksByKey.put(KClassExtKt.getFullName(typeOf47) + "::" + qualifier2, singleInstance7);
                    return Unit.INSTANCE;
                case 10:
                    // Cases 10 and 18 return Unit with no other effect. Case 10 still casts its
                    // argument first.
                    PaymentInfo paymentInfo = (PaymentInfo) obj;
                    return Unit.INSTANCE;
                case 11:
                    Function0 function0 = (Function0) obj;
                    // Runs the supplied callback synchronously on the calling thread. Anything it
                    // throws passes through the catch below unchanged.
                    function0.invoke();
                    return Unit.INSTANCE;
                case 12:
                    // True for any non-empty string, including one made only of spaces. A null
                    // argument passes the cast but throws NullPointerException on length.
                    return Boolean.valueOf(((String) obj).length() > 0);
                case 13:
                    // Marks the Profile row with id "1" as authorized by setting authorize_user to
                    // 1, with the id bound as text. If no row has that id, nothing is updated and
                    // no error is raised.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("UPDATE Profile SET authorize_user = ? WHERE id = ?");
                    try {
                        // SQLite parameter positions start at 1, so position 1 is authorize_user
                        // and position 2 is the id.
                        statement.bindLong(1, 1L);
                        statement.bindText(2, "1");
                        // step runs the update once. The finally block releases the statement even
                        // if binding or execution throws.
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                case 14:
                    SQLiteStatement statement2 = ((SQLiteConnection) obj).prepare("SELECT authorize_user from Profile WHERE id = ?");
                    try {
                        statement2.bindText(1, "1");
                        // Returns false when no row matches, because step is false and the &&
                        // stops before getLong is read. Otherwise it returns true for any non-zero
                        // stored value, for example 1 gives true and 0 gives false.
                        return Boolean.valueOf(statement2.step() && ((int) statement2.getLong(0)) != 0);
                    } finally {
                        statement2.close();
                    }
                case 15:
                    // Returns every search-history row with the highest id first, each turned into
                    // an entity of id and query text. An empty table gives an empty list.
                    SQLiteStatement statement3 = ((SQLiteConnection) obj).prepare("SELECT * from SearchHistory ORDER BY id DESC");
                    try {
                        // Column positions are looked up by name once before the loop, and the
                        // lookup throws if either column is absent from the result.
                        int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "id");
                        int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "query");
                        ArrayList arrayList2 = new ArrayList();
                        while (statement3.step()) {
                            arrayList2.add(new SearchHistoryEntity(statement3.getLong(columnIndexOrThrow), statement3.getText(columnIndexOrThrow2)));
                        }
                        return arrayList2;
                    } finally {
                        statement3.close();
                    }
                case 16:
                    // True only for a null argument.
                    return Boolean.valueOf(obj == null);
                case 17:
                    return Boolean.FALSE;
                case 18:
                    return Unit.INSTANCE;
                case 19:
                    // Collects the first column of every remaining row as an int, narrowing each
                    // long. Example: rows holding 3 and 7 give [3, 7]. This case neither prepares
                    // nor closes the statement, so the caller owns its lifetime.
                    SQLiteStatement statement5 = (SQLiteStatement) obj;
                    ListBuilder intArrayBuilder = new ListBuilder<>();
                    while (statement5.step()) {
                        intArrayBuilder.add((int) statement5.getLong(0));
                    }
                    // build turns the builder into a read-only list, so no further elements can be
                    // added.
                    return intArrayBuilder.build();
                default:
                    SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
                    // COUNT(*) > 0 always yields exactly one row holding 0 or 1, so step is true
                    // even for an empty table and the answer comes from that value. The result is
                    // true when any workspec row has a state outside the listed values.
                    SQLiteStatement statement4 = sqlDatabase.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");
                    try {
                        return Boolean.valueOf(statement4.step() && ((int) statement4.getLong(0)) != 0);
                    } finally {
                        statement4.close();
                    }
            }
        } catch (Throwable thrown) {
            // The throw marks this path as ending here. rethrow itself never returns normally.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable, checked or not, is thrown
     * unchanged and without wrapping. The RuntimeException return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
