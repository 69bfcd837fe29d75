/*
 * Answers member lookups by filtering one descriptor list supplied by subclasses. The list comes
 * from computeDescriptors, is wrapped by factory.createSurfaceBuilder, and is read through
 * property delegation by allDescriptors, so every lookup scans that same list.
 */
package unnamed

abstract class MemberScopeBase(factory: CameraUseCaseFactory, val containingClass: ContainingClass) : ScopeDefaults() {

    abstract fun computeDescriptors(): List<DeclarationDescriptor>

    val allDescriptorsLazy = factory.createSurfaceBuilder { computeDescriptors() }

    private val allDescriptors: List<DeclarationDescriptor> by allDescriptorsLazy

    /**
     * Collects each property descriptor whose name equals name, in list order. location is
     * ignored, and when nothing matches the result is an empty list.
     */
    override fun getPropertyDescriptors(name: Name, location: LookupLocation): Collection<PropertyDescriptor> {
        val result = CompactList<PropertyDescriptor>()

        for (descriptor in allDescriptors) {
            if (descriptor is PropertyDescriptor && descriptor.name == name) {
                result.add(descriptor)
            }
        }

        return result
    }

    /**
     * Works the same way as the property lookup, keeping only FunctionDescriptorImpl entries.
     */
    override fun getFunctionDescriptors(name: Name, location: LookupLocation): Collection<FunctionDescriptorImpl> {
        val result = CompactList<FunctionDescriptorImpl>()

        for (descriptor in allDescriptors) {
            if (descriptor is FunctionDescriptorImpl && descriptor.name == name) {
                result.add(descriptor)
            }
        }

        return result
    }

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationContainer> {
        // Without the VARIABLES kind the result is empty. Otherwise the whole list is returned and
        // nameFilter is not applied.
        if (!kindFilter.acceptsKinds(DescriptorKindFilter.VARIABLES)) {
            return EmptyList.INSTANCE
        }
        return allDescriptors
    }
}
