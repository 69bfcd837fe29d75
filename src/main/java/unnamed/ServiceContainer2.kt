/*
 * Bundles the app's services so that one object can be passed around instead of many separate
 * dependencies. The constructor fields are fixed at creation. config and navigation are not
 * parameters and always take their defaults, so callers cannot override them through this class.
 */
package unnamed

class ServiceContainer2(

    val appConfig: CameraUseCaseFactory,

    val authRepository: AuthRepository,

    val cacheStore: CacheStore,

    val clock: ClockSource,

    val networkState: Defaults,

    val eventBus: EventChannel,

    val settings: SettingsStore,

    val flows: FlowUtil,

    val requests: RequestFactory2,

    val providers: ProviderFactory,

    val strings: StringListProvider,

    val items: ItemLoader,

    val session: SessionHolder,

    val descriptors: DescriptorWithSupertypes,

    val router: AppRouter,

    val resources: ResourceProvider,

    val notifications: NotificationSink,

    val callbacks: ResultCallback2,

    val logger: LogSink,

    val permissions: PermissionChecker,

    val analytics: AnalyticsTracker,

    val customTabs: CustomTabsPackageCache

) {

    val config = ConfigSource.Default

    val navigation: NavigationProvider = NavigationProvider.DEFAULT

}
