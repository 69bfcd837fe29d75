/*
 * Turns a serialized type parameter proto into a descriptor: the name, variance and reified flag
 * go to the base constructor, while annotations and upper bounds are read through the context's
 * serializer, type table and type deserializer.
 */
package unnamed

/**
 * A type parameter restored from serialized metadata.
 */
class DeserializedTypeParameter(
    val outerContext: ContextHolder,
    val protoTypeParameter: TypeParameterProto,
    index: Int
) : TypeParameterDescriptorBase(outerContext.components.platform,
    outerContext.containingDeclaration,
    Annotations.EMPTY,
    nameOf(outerContext.nameResolver, protoTypeParameter.name),
    variance(protoTypeParameter),
    protoTypeParameter.reified,
    index,
    ItemLoader.NO_SOURCE) {

    private val annotations = SizedRemovableList(outerContext.components.platform, { outerContext.components.serializer.loadAnnotations(protoTypeParameter, outerContext.nameResolver).toList() })

    /**
     * Bounds restored from metadata are not expected to form cycles, so finding one fails with
     * IllegalStateException.
     */
    override fun reportCycle(kotlinType: KotlinType): Unit {
        throw IllegalStateException("There should be no cycles for deserialized type parameters, but found for: $this")
    }

    /**
     * Inline bounds win; if there are none, bound ids are looked up in the type table; if there
     * are neither, the single bound is nullable Any.
     */
    override fun getUpperBounds(): List<KotlinType> =
        (protoTypeParameter.upperBoundList.takeIf { it.isNotEmpty() } ?:
            protoTypeParameter.upperBoundIdList.map(outerContext.typeTable::get))
            .takeIf { it.isNotEmpty() }?.map { outerContext.typeDeserializer.type(it) }
            ?: listOf(ClassKinds.builtIns(this).anyType().makeNullable())

    override fun getAnnotations() = annotations
}

/**
 * Maps each of the proto's three variance values onto the matching descriptor variance for the
 * base constructor.
 */
private fun variance(proto: TypeParameterProto): Variance {
    return when (proto.variance) {
        TypeParameterProto.Variance.IN -> Variance.IN_VARIANCE
        TypeParameterProto.Variance.OUT -> Variance.OUT_VARIANCE
        TypeParameterProto.Variance.INV -> Variance.INVARIANT
    }
}
