/*
 * A function descriptor that keeps its FunctionProto together with the NameResolver3 container,
 * type table, version table and contract. Most constructor arguments go straight to
 * SimpleFunctionDescriptorBase, with DescriptorDefaults.DEFAULT inserted among them.
 */
package unnamed

class DeserializedFunctionDescriptor constructor(
    containerSource: DeclarationContainer,
    original: SimpleFunction?,
    annotations: Annotations,
    flags: MemberModality,
    kind: Descriptor,
    isInline: Boolean,
    name: DeclarationName,
    source: CallableMember.Kind,
    isExternal: Boolean,
    isInfix: Boolean,
    isOperator: Boolean,
    isExpect: Boolean,
    hasStableParameterNames: Boolean,
    override val container: NameResolver3,
    override val typeTable: TypeTable,
    override val versionTable: VersionRequirementTable,
    val proto: FunctionProto,
    override val contract: DeclarationContract?
) : SimpleFunctionDescriptorBase(
    containerSource, original, annotations, flags, kind, isInline, name, source, DescriptorDefaults.DEFAULT, isExternal, isInfix,
    hasStableParameterNames, isOperator, isExpect
), CatalogListener {

    /**
     * Read from the container's flags on every access rather than stored.
     */
    override val isFlagEnabled get() = ProtoFlags.ENABLED.get(container.flags)

    /**
     * Takes owner, modality, visibility, original, kind and name from the arguments. newModality
     * lands in the position named flags and newVisibility in kind, while annotations, proto,
     * tables and contract come from this descriptor.
     */
    override fun createSubstitutedCopy(
        newOwner: DeclarationContainer,
        newModality: MemberModality,
        newVisibility: Descriptor,
        original: SimpleFunction?,
        kind: CallableMember.Kind,
        newName: DeclarationName
    ): SimpleFunctionDescriptorBase = DeserializedFunctionDescriptor(
        newOwner, original,
        annotations, newModality, newVisibility, isInline, newName, kind,
        isExternal, isInfix, isOperator, isExpect, hasStableParameterNames, container, typeTable, versionTable, proto, contract
    )
}
