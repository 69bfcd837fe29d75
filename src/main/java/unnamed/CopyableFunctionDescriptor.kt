/*
 * Descriptor on top of BaseDescriptor that stores the proto data, name resolver, type table,
 * version requirements and container source it is built with, and reports itself as never suspend,
 * tailrec, external or inline. A null source is passed to the base class as SourceMarker.NONE.
 * createSubstitutedCopy builds a new instance for the new owner and original, passing on this
 * instance's stored values.
 */
package unnamed

internal class CopyableFunctionDescriptor(
    containingDeclaration: ParentNode,
    original: ConstructorDeclaration?,
    annotations: Annotations,
    isPrimary: Boolean,
    kind: CallableMember.Kind,
    proto: AnnotationOwner,
    nameResolver: Affiliates2,
    typeTable: TypeTable,
    versionRequirements: VersionRequirements,
    containerSource: Named?,
    source: SourceMarker? = null,
) : BaseDescriptor(containingDeclaration, original, annotations, isPrimary, kind, source ?: SourceMarker.NONE),
    DescriptorTag {

    // Copies keep the proto data, the lookup tables and the stable parameter names flag.
    override fun createSubstitutedCopy(
        annotations: Annotations,
        kind: CallableMember.Kind,
        newOwner: DeclarationContainer,
        original: CallableDeclaration?,
        newName: Name?,
        source: SourceMarker,
    ): CopyableFunctionDescriptor {
        // The casts throw ClassCastException if newOwner is not a ParentNode or original is a
        // non-null value of another type.
        val copy = CopyableFunctionDescriptor(
            newOwner as ParentNode,
            original as ConstructorDeclaration?,
            annotations,
            isPrimary,
            kind,
            proto,
            nameResolver,
            typeTable,
            versionRequirements,
            containerSource,
            source,
        )
        // hasStableNames is not a constructor parameter, so it is set on the finished copy.
        copy.hasStableNames = hasStableNames
        return copy
    }

    override val isSuspend: Boolean
        get() = false

    override fun isTailrec(): Boolean = false

    override fun isExternal(): Boolean = false

    override fun isInline(): Boolean = false

    /**
     * Keeping the constructor arguments as properties lets createSubstitutedCopy pass them on.
     */
    override val proto: AnnotationOwner = proto
    override val nameResolver: Affiliates2 = nameResolver
    override val typeTable: TypeTable = typeTable
    val versionRequirements: VersionRequirements = versionRequirements
    override val containerSource: Named? = containerSource
}
