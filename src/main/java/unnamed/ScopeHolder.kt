package unnamed

internal class ScopeHolder(
    factory: CameraUseCaseFactory,
    getScope: () -> LookupScope
) : ScopeBase() {

    /**
     * The scope is computed once through the factory's cached value, and nested holders are
     * unwrapped before caching.
     */
    private val scope: CachedValue<LookupScope> = factory.createSurfaceBuilder(LazyScopeFunction(getScope))
    override fun getScope() = scope.invoke()

    // Unwraps a nested scope holder so the cached value is its inner scope.
    private class LazyScopeFunction(private val getScope: () -> LookupScope) : () -> LookupScope {
        override fun invoke(): LookupScope {
            val scope = getScope.invoke()
            return if (scope is ScopeBase) scope.unwrap() else scope
        }
    }
}
