/*
 * Holds one ClassDescriptor2 in a static field. It is placed in an empty package fragment of the
 * error module without locking and made public. Its type constructor is created after modality,
 * visibility and the type parameter are set.
 */
package unnamed

internal object SharedClassDescriptor {
  // Abstract class descriptor with a single contravariant type parameter "T".
  @JvmField val SHARED_DESCRIPTOR =
    ClassDescriptor2(
      EmptyPackageFragment(ErrorFactory.ERROR_MODULE, KnownNames.PACKAGE_FQ_NAME),
      KnownNames.CLASS_FQ_NAME.shortName(),
      LockingStorage.NO_LOCKS,
    )
      .apply {
        modality = Modality.ABSTRACT
        visibility = DescriptorVisibilities.PUBLIC
        val name = Name.identifier("T")
        setTypeParameterDescriptors(
          listOf(
            TypeParameterFactory.createWithDefaultBound(this, Variance.IN_VARIANCE, name, 0, LockingStorage.NO_LOCKS)
          )
        )
        createTypeConstructor()
      }
}
