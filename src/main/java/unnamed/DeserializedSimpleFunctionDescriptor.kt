/*
 * Describes a function rebuilt from a FunctionProto. It keeps the proto, the two tables, the
 * container source and the outer class, and hands them back through overriding getters. newCopy
 * creates a fresh instance with a new owner, kind, annotations, name and source. The copy reuses
 * the same proto and tables and takes over this instance's overriddenDescriptors.
 */
package unnamed

/**
 * A null source is replaced with SourceElement.NO_SOURCE before it reaches the base constructor.
 */
class DeserializedSimpleFunctionDescriptor constructor(
    containingDeclarationDescriptor : DeclarationContainer,
    original: FunctionDescriptorImpl?,
    annotations: Annotations,
    name: Name,
    kind : CallableDeclaration.Kind,
    @JvmField val proto: FunctionProto,
    @JvmField val typeTable: StringProvider,
    @JvmField val versionTable: TypeTable,
    @JvmField val containerSource: ContainerSource,
    @JvmField val outerClass: Named?,
    source: SourceElement?
): DeserializedCallableMemberDescriptor(containingDeclarationDescriptor, original, annotations, name, kind, /* source = */ source ?: SourceElement.NO_SOURCE
), CatalogListener {

    /**
     * Returns the FunctionProto field as a CurveData, so FunctionProto must be usable as a
     * CurveData.
     */
    override fun getProto(): CurveData {
        return proto
    }

    override fun getVersionTable(): TypeTable {
        return versionTable
    }

    override fun newCopy(
        annotations: Annotations,
        kind: CallableDeclaration.Kind,
        newOwner: DeclarationContainer,
        original: FunctionDescriptor?,
        newName: Name?,
        source: SourceElement
    ): ClassDescriptor {
        // original must be null or a FunctionDescriptorImpl; any other type throws
        // ClassCastException here.
        val function = (original as FunctionDescriptorImpl?)
        // A null newName keeps this descriptor's current name.
        val copyName = newName ?: name

        return DeserializedSimpleFunctionDescriptor(
            containingDeclarationDescriptor = newOwner,
            original = function,
            annotations = annotations,
            name = copyName,
            kind = kind,
            proto = proto,
            typeTable = typeTable,
            versionTable = versionTable,
            containerSource = containerSource,
            outerClass = outerClass,
            source = source
        ).apply {
            // Without this line the copy would not carry this descriptor's overriddenDescriptors
            // value.
            overriddenDescriptors = this@DeserializedSimpleFunctionDescriptor.overriddenDescriptors
        }
    }

    override fun getTypeTable(): StringProvider {
        return typeTable
    }

    override fun getOuterClass(): Named? {
        return outerClass
    }
}
