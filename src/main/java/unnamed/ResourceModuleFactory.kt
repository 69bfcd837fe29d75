/*
 * Builds a package-fragment provider for the built-in packages from classpath resources. Each
 * package name in BuiltInPackages is read into a ResourceFragment, and all fragments are wrapped
 * in one provider. A ServiceContainer is then assembled around that provider, and every fragment
 * is initialized with it.
 */
package unnamed

import java.io.InputStream

class ResourceModuleFactory : BuiltInsLoader {
  val resourceLoader = ResourceLoader()

  override fun createPackageProvider(
    moduleDescriptor: ModuleDescriptor,
    descriptor: DescriptorWithSupertypes,
    fqNames: Iterable<FqName>,
    options: PackageFragmentProviderOptions,
    annotations: AnnotationsList,
    isBuiltinsModule: Boolean
  ): PackageFragmentProvider? {
    val streamFinder = ResourceStreamFinder(resourceLoader, 1, 0)

    // Load the resources into InputStreams and create ResourceFragment objects for them
    val resourceFragments = BuiltInPackages
      .packageNames
      .map { fqName ->
        val resourcePath = BuiltInsLoader2.builtInsFilePath(fqName)
        val inputStream = streamFinder(resourcePath) as InputStream?
        if (inputStream != null) {
          ResourceFragment.create(fqName, moduleDescriptor, descriptor, inputStream)
        } else {
          CoroutineLogger.logError("Resource not found in classpath: $resourcePath")
          // Non-local return: one missing resource makes the whole method return null after
          // logging, and no partial provider is built.
          return null
        }
      }

    // Create a PackageFragmentProvider with the ResourceFragment objects
    val provider = PackageFragmentProvider(resourceFragments)

    // The same lookup context goes to both the class-data finder and the container.
    val lookupContext = LookupContext(moduleDescriptor, descriptor)
    val protocol = BuiltInsLoader2.protocol
    val components = ServiceContainer(
      moduleDescriptor,
      descriptor,
      ProviderAdapter(provider),
      ClassDataFinder(descriptor, lookupContext, protocol),
      provider,
      DefaultHandler.DEFAULT,
      LocalSettings.Default.INSTANCE,
      fqNames,
      lookupContext,
      annotations,
      options,
      protocol.registry,
      null,
      ModuleContext(moduleDescriptor, emptyList()),
      null,
    )

    // Fragments are initialized only after the container exists, because the container already
    // references the provider that holds them.
    for (fragment in resourceFragments) {
      fragment.initialize(components)
    }

    return provider
  }
}
