/*
 * Builds a package fragment only for names under the built-ins package, by opening the matching
 * built-ins resource. It returns null when the name is outside that package or no resource exists,
 * and the provider must be a PackageProviderImpl or the cast throws.
 */
package unnamed

class PackageLoader(private val packageProvider: PackageProvider) : (FqName) -> PackageFragment? {
    override fun invoke(fqName: FqName): PackageFragment? {
        val impl = packageProvider as PackageProviderImpl
        val bis = impl.resolve
        val resourceStream = if (fqName.isUnder(StandardNames.BUILT_INS_PACKAGE)) {
            val builtInFileName = BuiltInsLoader2.builtInsFilePath(fqName)
            bis.resourceLoader.openResource(builtInFileName)
        } else null

        val impl2 = if (resourceStream != null) {
            PackageFragmentFactory.create(fqName, impl.tables, impl.reflection, resourceStream)
        } else null

        // The fragment is initialized with the provider's components before it is returned.
        if (impl2 != null) {
            val components = packageProvider.components
            impl2.initialize(components)
            return impl2
        }
        return null
    }
}
