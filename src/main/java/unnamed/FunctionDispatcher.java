package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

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

/**
 * One Function1 serving many unrelated lambdas. The id picks the behaviour and fixes the expected
 * argument type, so a branch that casts throws ClassCastException for any other type.
 */
public final class FunctionDispatcher implements Function1 {
    public final int id;

    /**
     * The id is fixed per instance. Ids 0 to 19 select explicit branches; every other value,
     * including a negative one, runs the default query.
     */
    public FunctionDispatcher(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The called code may throw checked exceptions without declaring them.
        try {
            switch (this.id) {
                // Branches 0, 5, 7 and 10 return Unit after casting the argument. Null passes the
                // cast; another type throws.
                case 0:
                    ArrayList arrayList = (ArrayList) obj;
                    int defaultValue = AdditionalServicesLayout.DEFAULT_VALUE;
                    return Unit.INSTANCE;
                case 1:
                    TypeHandle typeHandle = (TypeHandle) obj;
                    return TypeNames.nameOf(typeHandle);
                case 2:
                    // Always true, whatever the argument.
                    return Boolean.TRUE;
                case 3:
                    // Arrays are joined between brackets, and each element goes through a new id-3
                    // dispatcher, so nested arrays print recursively. Other values, null included,
                    // go through String.valueOf.
                    if (obj instanceof Object[]) {
                        return ArrayStrings.joinToString((Object[]) obj, null, "[", "]", new FunctionDispatcher(3), 25);
                    }
                    return String.valueOf(obj);
                case 4:
                    // The throwable is ignored. Completion is only logged, and only when debug
                    // logging is on for the tag.
                    Throwable th = (Throwable) obj;
                    if (DebugLog.isDebugEnabled("CXCP")) {
                        Log.d("CXCP", "setExternalFlashAeModeAsync: state3AControl.updateSignal completed");
                    }
                    return Unit.INSTANCE;
                case 5:
                    InstallmentCredit installmentCredit = (InstallmentCredit) obj;
                    int noState = InstallmentPaymentsLayout.NO_STATE;
                    return Unit.INSTANCE;
                case 6:
                    ScopeNode scope = (ScopeNode) obj;
                    ScopeStore scopeStore = scope._linkStore;
                    // Returns the link store only when it is itself a ScopeNode; any other store,
                    // or null, gives null.
                    return scopeStore instanceof ScopeNode ? (ScopeNode) scopeStore : null;
                case 7:
                    String str = (String) obj;
                    int defaultState = ListingGenderView.DEFAULT_STATE;
                    return Unit.INSTANCE;
                case 8:
                    // Registers the network bindings into the batch in this order: the service
                    // type, then seventeen API types. Each is a singleton under the default
                    // qualifier with an empty secondary-type list and its own factory object.
                    RequestBatch requestBatch = (RequestBatch) obj;
                    ServiceFactory serviceFactory = new ServiceFactory(8);
                    ScopeType kind = ScopeType.Singleton;
                    EmptyValues emptyList = EmptyValues.INSTANCE;
                    ClassReferenceFactory classReferenceFactory = ReflectionAccess.factory;
                    TypeHandle typeOf = classReferenceFactory.typeOf(RetrofitService.class);
                    TypeQualifier qualifier = Qualifiers.DEFAULT;
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf, serviceFactory, kind, emptyList)));
                    ServiceFactory serviceFactory2 = new ServiceFactory(5);
                    TypeHandle typeOf3 = classReferenceFactory.typeOf(AuthApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf3, serviceFactory2, kind, EmptyValues.INSTANCE)));
                    DelegateFactory delegateFactory = new DelegateFactory(5);
                    TypeHandle typeOf4 = classReferenceFactory.typeOf(SystemApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf4, delegateFactory, kind, EmptyValues.INSTANCE)));
                    ElementResolver elementResolver = new ElementResolver(5);
                    TypeHandle typeOf5 = classReferenceFactory.typeOf(ShoppingApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf5, elementResolver, kind, EmptyValues.INSTANCE)));
                    ServiceFactory serviceFactory3 = new ServiceFactory(6);
                    TypeHandle typeOf6 = classReferenceFactory.typeOf(ProductApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf6, serviceFactory3, kind, EmptyValues.INSTANCE)));
                    DelegateFactory delegateFactory2 = new DelegateFactory(6);
                    TypeHandle typeOf7 = classReferenceFactory.typeOf(FavoritesApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf7, delegateFactory2, kind, EmptyValues.INSTANCE)));
                    ElementResolver elementResolver2 = new ElementResolver(6);
                    TypeHandle typeOf8 = classReferenceFactory.typeOf(SearchApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf8, elementResolver2, kind, EmptyValues.INSTANCE)));
                    ServiceFactory serviceFactory4 = new ServiceFactory(7);
                    TypeHandle typeOf9 = classReferenceFactory.typeOf(CartApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf9, serviceFactory4, kind, EmptyValues.INSTANCE)));
                    DelegateFactory delegateFactory3 = new DelegateFactory(7);
                    TypeHandle typeOf10 = classReferenceFactory.typeOf(StoreApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf10, delegateFactory3, kind, EmptyValues.INSTANCE)));
                    ElementResolver elementResolver3 = new ElementResolver(7);
                    TypeHandle typeOf11 = classReferenceFactory.typeOf(CheckOutApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf11, elementResolver3, kind, EmptyValues.INSTANCE)));
                    DelegateFactory delegateFactory4 = new DelegateFactory(8);
                    TypeHandle typeOf12 = classReferenceFactory.typeOf(PersonalFlowApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf12, delegateFactory4, kind, EmptyValues.INSTANCE)));
                    ElementResolver elementResolver4 = new ElementResolver(8);
                    TypeHandle typeOf13 = classReferenceFactory.typeOf(OrdersApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf13, elementResolver4, kind, EmptyValues.INSTANCE)));
                    ServiceFactory serviceFactory5 = new ServiceFactory(9);
                    TypeHandle typeOf14 = classReferenceFactory.typeOf(CommunicationApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf14, serviceFactory5, kind, EmptyValues.INSTANCE)));
                    DelegateFactory delegateFactory5 = new DelegateFactory(9);
                    TypeHandle typeOf15 = classReferenceFactory.typeOf(CertificateApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf15, delegateFactory5, kind, EmptyValues.INSTANCE)));
                    ElementResolver elementResolver5 = new ElementResolver(9);
                    TypeHandle typeOf16 = classReferenceFactory.typeOf(BonusApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf16, elementResolver5, kind, EmptyValues.INSTANCE)));
                    ServiceFactory serviceFactory6 = new ServiceFactory(10);
                    TypeHandle typeOf17 = classReferenceFactory.typeOf(PromoCodeApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf17, serviceFactory6, kind, EmptyValues.INSTANCE)));
                    DelegateFactory delegateFactory6 = new DelegateFactory(10);
                    TypeHandle typeOf18 = classReferenceFactory.typeOf(AnalyticsApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf18, delegateFactory6, kind, EmptyValues.INSTANCE)));
                    ElementResolver elementResolver6 = new ElementResolver(10);
                    TypeHandle typeOf19 = classReferenceFactory.typeOf(SellerApi.class);
                    requestBatch.register(new SingleInstance(new ColumnKey(qualifier, typeOf19, elementResolver6, kind, EmptyValues.INSTANCE)));
                    return Unit.INSTANCE;
                case 9:
                    // Registers the app-level singletons under the default qualifier. The first
                    // fifteen are bound to their own type only.
                    RequestBatch requestBatch2 = (RequestBatch) obj;
                    ServiceFactory serviceFactory7 = new ServiceFactory(13);
                    ScopeType kind2 = ScopeType.Singleton;
                    EmptyValues emptyList2 = EmptyValues.INSTANCE;
                    ClassReferenceFactory classReferenceFactory2 = ReflectionAccess.factory;
                    TypeHandle dispatcherType = classReferenceFactory2.typeOf(AppDispatcher.class);
                    TypeQualifier qualifier2 = Qualifiers.DEFAULT;
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, dispatcherType, serviceFactory7, kind2, emptyList2)));
                    SingletonFactory singletonFactory = new SingletonFactory(3);
                    TypeHandle typeOf20 = classReferenceFactory2.typeOf(AppNavigator.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf20, singletonFactory, kind2, EmptyValues.INSTANCE)));
                    SingletonFactory singletonFactory2 = new SingletonFactory(4);
                    TypeHandle typeOf21 = classReferenceFactory2.typeOf(SettingsLoader.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf21, singletonFactory2, kind2, EmptyValues.INSTANCE)));
                    LazyFactory lazyFactory = new LazyFactory(4);
                    TypeHandle typeOf22 = classReferenceFactory2.typeOf(LocalDataSource.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf22, lazyFactory, kind2, EmptyValues.INSTANCE)));
                    ProviderFactory providerFactory = new ProviderFactory(5);
                    TypeHandle typeOf23 = classReferenceFactory2.typeOf(UserRepository.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf23, providerFactory, kind2, EmptyValues.INSTANCE)));
                    SingletonFactory singletonFactory3 = new SingletonFactory(5);
                    TypeHandle typeOf24 = classReferenceFactory2.typeOf(SignInManager.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf24, singletonFactory3, kind2, EmptyValues.INSTANCE)));
                    LazyFactory lazyFactory2 = new LazyFactory(5);
                    TypeHandle typeOf25 = classReferenceFactory2.typeOf(GenderCategoryRepository.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf25, lazyFactory2, kind2, EmptyValues.INSTANCE)));
                    ProviderFactory providerFactory2 = new ProviderFactory(6);
                    TypeHandle typeOf26 = classReferenceFactory2.typeOf(PersonalFlowViewModel.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf26, providerFactory2, kind2, EmptyValues.INSTANCE)));
                    SingletonFactory singletonFactory4 = new SingletonFactory(6);
                    TypeHandle typeOf27 = classReferenceFactory2.typeOf(BrandRepository2.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf27, singletonFactory4, kind2, EmptyValues.INSTANCE)));
                    LazyFactory lazyFactory3 = new LazyFactory(6);
                    TypeHandle typeOf28 = classReferenceFactory2.typeOf(CartRepository.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf28, lazyFactory3, kind2, EmptyValues.INSTANCE)));
                    ProviderFactory providerFactory3 = new ProviderFactory(0);
                    TypeHandle typeOf29 = classReferenceFactory2.typeOf(CheckOutRepository.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf29, providerFactory3, kind2, EmptyValues.INSTANCE)));
                    SingletonFactory singletonFactory5 = new SingletonFactory(0);
                    TypeHandle typeOf30 = classReferenceFactory2.typeOf(SessionRepository.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf30, singletonFactory5, kind2, EmptyValues.INSTANCE)));
                    LazyFactory lazyFactory4 = new LazyFactory(0);
                    TypeHandle typeOf31 = classReferenceFactory2.typeOf(FavoritesDataSource.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf31, lazyFactory4, kind2, EmptyValues.INSTANCE)));
                    ProviderFactory providerFactory4 = new ProviderFactory(1);
                    TypeHandle typeOf32 = classReferenceFactory2.typeOf(CatalogRepository.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf32, providerFactory4, kind2, EmptyValues.INSTANCE)));
                    SingletonFactory singletonFactory6 = new SingletonFactory(1);
                    TypeHandle typeOf33 = classReferenceFactory2.typeOf(ProductRepository.class);
                    requestBatch2.register(new SingleInstance(new ColumnKey(qualifier2, typeOf33, singletonFactory6, kind2, EmptyValues.INSTANCE)));
                    // The following definitions are also bound to a secondary type.
                    LazyFactory lazyFactory5 = new LazyFactory(1);
                    TypeHandle typeOf34 = classReferenceFactory2.typeOf(SearchDataSourceImpl.class);
                    ColumnKey columnKey = new ColumnKey(qualifier2, typeOf34, lazyFactory5, kind2, EmptyValues.INSTANCE);
                    SingleInstance singleInstance = new SingleInstance(columnKey);
                    // The batch registers the definition first. The secondary key below maps to
                    // this same SingleInstance, so both types resolve to one definition.
                    requestBatch2.register(singleInstance);
                    TypeHandle typeOf35 = classReferenceFactory2.typeOf(LocalStoreDao.class);
                    columnKey.secondaryTypes = CollectionsKt.M(typeOf35, columnKey.secondaryTypes);
                    Map callbacksByKey = requestBatch2.callbacksByKey;
                    // The key is the type name, then "::", then the qualifier. Map.put replaces
                    // any definition already stored under that key.
                    callbacksByKey.put(TypeNames.nameOf(typeOf35) + "::" + qualifier2, singleInstance);
                    // Each of the remaining blocks repeats the same steps: register, add the
                    // secondary type to the key, then map the secondary name to the same instance.
                    ProviderFactory providerFactory5 = new ProviderFactory(2);
                    TypeHandle typeOf36 = classReferenceFactory2.typeOf(CommunicationRepositoryImpl.class);
                    ColumnKey columnKey2 = new ColumnKey(qualifier2, typeOf36, providerFactory5, kind2, EmptyValues.INSTANCE);
                    SingleInstance singleInstance2 = new SingleInstance(columnKey2);
                    requestBatch2.register(singleInstance2);
                    TypeHandle typeOf37 = classReferenceFactory2.typeOf(RemoteDataSource2.class);
                    columnKey2.secondaryTypes = CollectionsKt.M(typeOf37, columnKey2.secondaryTypes);
                    callbacksByKey.put(TypeNames.nameOf(typeOf37) + "::" + qualifier2, singleInstance2);
                    SingletonFactory singletonFactory7 = new SingletonFactory(2);
                    TypeHandle typeOf38 = classReferenceFactory2.typeOf(CertificateRepository.class);
                    ColumnKey columnKey3 = new ColumnKey(qualifier2, typeOf38, singletonFactory7, kind2, EmptyValues.INSTANCE);
                    SingleInstance singleInstance3 = new SingleInstance(columnKey3);
                    requestBatch2.register(singleInstance3);
                    TypeHandle typeOf39 = classReferenceFactory2.typeOf(CertificateLocalDataSource.class);
                    columnKey3.secondaryTypes = CollectionsKt.M(typeOf39, columnKey3.secondaryTypes);
                    callbacksByKey.put(TypeNames.nameOf(typeOf39) + "::" + qualifier2, singleInstance3);
                    LazyFactory lazyFactory6 = new LazyFactory(2);
                    TypeHandle typeOf40 = classReferenceFactory2.typeOf(OrdersRepository.class);
                    ColumnKey columnKey4 = new ColumnKey(qualifier2, typeOf40, lazyFactory6, kind2, EmptyValues.INSTANCE);
                    SingleInstance singleInstance4 = new SingleInstance(columnKey4);
                    requestBatch2.register(singleInstance4);
                    TypeHandle typeOf41 = classReferenceFactory2.typeOf(OrdersLocalDataSource.class);
                    columnKey4.secondaryTypes = CollectionsKt.M(typeOf41, columnKey4.secondaryTypes);
                    callbacksByKey.put(TypeNames.nameOf(typeOf41) + "::" + qualifier2, singleInstance4);
                    ProviderFactory providerFactory6 = new ProviderFactory(3);
                    TypeHandle typeOf42 = classReferenceFactory2.typeOf(PromoCodeRepositoryImpl.class);
                    ColumnKey columnKey5 = new ColumnKey(qualifier2, typeOf42, providerFactory6, kind2, EmptyValues.INSTANCE);
                    SingleInstance singleInstance5 = new SingleInstance(columnKey5);
                    requestBatch2.register(singleInstance5);
                    TypeHandle typeOf43 = classReferenceFactory2.typeOf(ProfileApi.class);
                    columnKey5.secondaryTypes = CollectionsKt.M(typeOf43, columnKey5.secondaryTypes);
                    callbacksByKey.put(TypeNames.nameOf(typeOf43) + "::" + qualifier2, singleInstance5);
                    LazyFactory lazyFactory7 = new LazyFactory(3);
                    TypeHandle typeOf44 = classReferenceFactory2.typeOf(WishlistRepository.class);
                    ColumnKey columnKey6 = new ColumnKey(qualifier2, typeOf44, lazyFactory7, kind2, EmptyValues.INSTANCE);
                    SingleInstance singleInstance6 = new SingleInstance(columnKey6);
                    requestBatch2.register(singleInstance6);
                    TypeHandle typeOf45 = classReferenceFactory2.typeOf(WishlistLocalDataSource.class);
                    columnKey6.secondaryTypes = CollectionsKt.M(typeOf45, columnKey6.secondaryTypes);
                    callbacksByKey.put(TypeNames.nameOf(typeOf45) + "::" + qualifier2, singleInstance6);
                    ProviderFactory providerFactory7 = new ProviderFactory(4);
                    TypeHandle typeOf46 = classReferenceFactory2.typeOf(CategoryRouterImpl.class);
                    ColumnKey columnKey7 = new ColumnKey(qualifier2, typeOf46, providerFactory7, kind2, EmptyValues.INSTANCE);
                    SingleInstance singleInstance7 = new SingleInstance(columnKey7);
                    requestBatch2.register(singleInstance7);
                    TypeHandle typeOf47 = classReferenceFactory2.typeOf(CategoryRouter.class);
                    columnKey7.secondaryTypes = CollectionsKt.M(typeOf47, columnKey7.secondaryTypes);
                    callbacksByKey.put(TypeNames.nameOf(typeOf47) + "::" + qualifier2, singleInstance7);
                    return Unit.INSTANCE;
                case 10:
                    PaymentInfo paymentInfo = (PaymentInfo) obj;
                    DelegatedProperty<Object>[] delegates = ListFragment2.delegates;
                    return Unit.INSTANCE;
                case 11:
                    // Runs the given function synchronously and discards its result. Exceptions
                    // from it pass through unwrapped.
                    Function0 function0 = (Function0) obj;
                    function0.invoke();
                    return Unit.INSTANCE;
                case 12:
                    // True for a non-empty string. A null argument throws instead of returning
                    // false.
                    return Boolean.valueOf(((String) obj).length() > 0);
                case 13:
                    // Writes 1 into the authorize flag of the profile row whose id is "1". The id
                    // is bound as text, matching the read in branch 14.
                    DatabaseStatement statement = ((SqlDatabase) obj).compileStatement("UPDATE Profile SET authorize_user = ? WHERE id = ?");
                    try {
                        statement.bindLong(1, 1L);
                        statement.bindString(2, "1");
                        statement.execute();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                case 14:
                    // The row id is bound as text, as in branch 14's writer.
                    DatabaseStatement statement2 = ((SqlDatabase) obj).compileStatement("SELECT authorize_user from Profile WHERE id = ?");
                    try {
                        statement2.bindString(1, "1");
                        // False when execute reports no row or the flag is zero. The long is cut
                        // to int first, so a stored 4294967296 reads as 0 and gives false.
                        return Boolean.valueOf(statement2.execute() && ((int) statement2.getLong(0)) != 0);
                    } finally {
                        statement2.close();
                    }
                case 15:
                    // Newest entries come first, by descending id. An empty table yields an empty
                    // list.
                    DatabaseStatement statement3 = ((SqlDatabase) obj).compileStatement("SELECT * from SearchHistory ORDER BY id DESC");
                    try {
                        // Column positions are resolved once, before stepping through the rows.
                        int columnIndexOrThrow = StatementColumns.getColumnIndexOrThrow(statement3, "id");
                        int columnIndexOrThrow2 = StatementColumns.getColumnIndexOrThrow(statement3, "query");
                        ArrayList arrayList2 = new ArrayList();
                        while (statement3.execute()) {
                            arrayList2.add(new SearchEntry(statement3.getLong(columnIndexOrThrow), statement3.getText(columnIndexOrThrow2)));
                        }
                        return arrayList2;
                    } finally {
                        statement3.close();
                    }
                case 16:
                    // True only for null.
                    return Boolean.valueOf(obj == null);
                case 17:
                    // Always false, whatever the argument.
                    return Boolean.FALSE;
                case 18:
                    // Accepts anything and does nothing.
                    return Unit.INSTANCE;
                case 19:
                    // The statement is stepped but not closed here; the caller keeps ownership and
                    // must close it.
                    DatabaseStatement statement5 = (DatabaseStatement) obj;
                    IntArrayBuilder intArrayBuilder = new IntArrayBuilder<>();
                    while (statement5.execute()) {
                        // Each value is cut to int, so longs outside the int range wrap;
                        // 4294967297 becomes 1.
                        intArrayBuilder.add((int) statement5.getLong(0));
                    }
                    return intArrayBuilder.build();
                default:
                    // Any id without its own case lands here. COUNT(*) > 0 yields a single row
                    // holding 0 or 1.
                    SqlDatabase sqlDatabase = (SqlDatabase) obj;
                    DatabaseStatement statement4 = sqlDatabase.compileStatement("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");
                    try {
                        return Boolean.valueOf(statement4.execute() && ((int) statement4.getLong(0)) != 0);
                    } finally {
                        // Closing in finally releases the statement even when the query throws.
                        statement4.close();
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the same object unwrapped, so callers see the original type, checked
            // exceptions included.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, so the compiler accepts checked throwables
     * without a throws clause. The unchecked cast is erased and never fails at runtime. The method
     * never returns; its return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
