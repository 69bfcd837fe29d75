/*
 * Describes one value parameter of a callable and maps its constructor flags onto ItemEntry
 * properties. attach makes a copy under a new owner, name and index, with no original and no
 * source. copy and getOriginal follow the original link until they reach an entry that is its own
 * original. The nested lazy variant computes its type parameters only on first use, and attached
 * copies share that result.
 */
package unnamed

open class ValueParameterImpl(
    containingDeclaration: CallableDescriptor,
    original: ItemEntry?,
    override val index: Int,
    annotations: Annotations,
    name: Name,
    outType: KotlinType,
    val checkOverride: Boolean,
    val hasDefaultValue: Boolean,
    val isNoinline: Boolean,
    val varargElementType: KotlinType?,
    source: SourceElement
) : DescriptorBase(containingDeclaration, annotations, name, outType, source),
     ItemEntry {
    override val isVisible: Boolean
        get() = checkOverride && (metadata as CallableMemberDescriptor).kind != CallableMemberDescriptor.Kind.FAKE_OVERRIDE
    override val isSelected: Boolean get() = isNoinline
    override val isEnabled: Boolean get() = hasDefaultValue
    override val parent: KotlinType? get() = varargElementType
    override val overriddenDescriptors: Collection<ItemEntry>
        get() = metadata.overriddenDescriptors.map { it.valueParameters[index] }
    override val visibility: Descriptor get() = DescriptorVisibilities.LOCAL
    override val extensionReceiverParameter: ConstantValue? get() = null
    override val metadata: CallableDescriptor
        get() = super.metadata as CallableDescriptor

    override fun attach(newOwner: ParameterOwner, newName: Name, newIndex: Int): ItemEntry =
        ValueParameterImpl(
            newOwner,
            null,
            newIndex,
            annotations,
            newName,
            type,
            isVisible,
            hasDefaultValue,
            isNoinline,
            varargElementType,
            SourceElement.NO_SOURCE
        )


    override fun getOriginal(): CallableDescriptor = this.copy()

    override val isActual: Boolean get() = false

    /**
     * A null original makes this entry its own original, which ends the chain that copy follows.
     */
    val originalEntry: ItemEntry = original ?: this

    override fun copy(): ItemEntry {
        val w = originalEntry
        // Attached copies pass null as their original, so walking from any entry stops at the
        // first self-original one.
        return if(w === this) this else w.copy()
    }

    override fun substituteTypes(typeSubstitutor: TypeUtils2): SubstitutableDescriptor? = run {
        // Only an empty substitution is handled, and it returns this entry unchanged. Any other
        // substitution calls Errors.unreachable().
        if(typeSubstitutor.substitution.isEmpty) this else {
            Errors.unreachable()
            null
        }
    }

    override fun <R, D> accept(visitor: DeclarationVisitor<R, D>, data: D): R {
        (visitor as DeclarationRenderer.RenderingVisitor).outer.renderParameter(
            this,
            true,
            data as StringBuilder,
            true
        )
        return Unit as R
    }

    class LazyValueParameterImpl(
        containingDeclaration: CallableDescriptor,
        original: ItemEntry?,
        index: Int,
        annotations: Annotations,
        name: Name,
        outType: KotlinType,
        declaresDefaultValue: Boolean,
        isCrossinline: Boolean,
        isNoinline: Boolean,
        varargElementType: KotlinType?,
        source: SourceElement,
        function: () -> List<TypeParameterDescriptor>
    ) : ValueParameterImpl(
        containingDeclaration,
        original,
        index,
        annotations,
        name,
        outType,
        declaresDefaultValue,
        isCrossinline,
        isNoinline,
        varargElementType,
        source
    ) {
        /**
         * The function runs once on first access, and later reads reuse the stored list.
         */
        val typeParametersLazy: Lazy<List<TypeParameterDescriptor>> = lazy(function)

        override fun attach(newOwner: ParameterOwner, newName: Name, newIndex: Int): ItemEntry =
            LazyValueParameterImpl(
                newOwner,
                null,
                newIndex,
                annotations,
                newName,
                type,
                isVisible,
                hasDefaultValue,
                isNoinline,
                varargElementType,
                SourceElement.NO_SOURCE,
                { typeParametersLazy.value }
            )
    }
}
