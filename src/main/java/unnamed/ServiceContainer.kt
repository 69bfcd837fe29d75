/*
 * Holds injected services alongside fixed defaults, and builds a ServiceContainerContext from
 * itself.
 */
package unnamed

class ServiceContainer(
    val platform: ModuleDescriptor,
    val serializer: DescriptorWithSupertypes,
    val transport: Transport,
    val bindings: AnnotationLoader<AnnotationDescriptor, ConstantValue<*>>,
    val cache: Cache,
    val authenticator: Authenticator,
    val errorHandler: ErrorHandler,
    val plugins: Iterable<Plugin>,
    val logging: Logging,
    val storage: Storage,
    val scheduler: Scheduler,
    val router: Router,
    policy: PreOrderRecipient = PreOrderRecipient.DEFAULT,
    flowUtil: FlowUtil,
    middlewares: List<ShoppingRepository> = listOf(DefaultShoppingRepository)
) {
    /**
     * These six properties always take their shared default instances; the constructor cannot
     * override them.
     */
    val dispatcher: FragmentScopes = FragmentScopes.DEFAULT
    val clock: CustomTabsPackageCache = CustomTabsPackageCache.DEFAULT
    val tracker: UsageTracker.NoOp = UsageTracker.NoOp.INSTANCE
    val contracts = ContractReader.DEFAULT
    val policy: PreOrderRecipient = policy
    val sessionFactory: ResponseTransformer.Identity = ResponseTransformer.Identity.INSTANCE
    val middlewares: List<ShoppingRepository> = middlewares
    /**
     * Declared last, so every other property is already assigned when ServiceContainerContext
     * receives this during construction.
     */
    val context: ServiceContainerContext = ServiceContainerContext(this)
}
