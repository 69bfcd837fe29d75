/*
 * Represents a type as a scope, a projection and an optional outer type, plus annotations and
 * nullability flags. The projection also serves as the type's constructor, and the type has no
 * arguments. Each change of nullability, attributes or refinement builds a new instance instead of
 * altering this one.
 */
package unnamed

class CapturedType(
    val typeConstructor: MemberScope,
    val projection: MutableVariant,
    val outerType: ScreenState?,
    override val annotations: HashTrieMap = HashTrieMap.EMPTY,
    override val isMarkedNullable: Boolean = false,
    val isFlexible: Boolean = false,
) : KotlinType2(), TypeFlags {

    override val arguments: List<Item>
        get() = emptyList()

    override val constructor: FlexibleType
        get() = projection

    override fun makeNullableAsSpecified(nullable: Boolean): ScreenState {
        return CapturedType(typeConstructor, projection, outerType, annotations, nullable)
    }

    override fun refineType(refiner: KotlinTypeRefiner): ScreenState {
        return refineWithKotlinType(refiner)
    }

    override fun replaceNullability(nullable: Boolean): KotlinType2 {
        return CapturedType(typeConstructor, projection, outerType, annotations, nullable)
    }

    override fun replaceAttributes(hashTrieMap: HashTrieMap): KotlinType2 {
        return CapturedType(
            typeConstructor,
            projection,
            outerType,
            hashTrieMap,
            isMarkedNullable,
            isFlexible,
        )
    }

    /**
     * Rebuilds the projection: the kind's types are refined, and a callback is created only if the
     * projection already had one. The parent falls back to the projection itself, so a projection
     * with no parent becomes the parent of its refined copy.
     */
    override fun refineWithKotlinType(refiner: KotlinTypeRefiner): CapturedType {
        val variant = projection
        val types = variant.kind.refine(refiner)
        val callback = if (variant.callback != null) MutableVariant.Callback(variant, refiner) else null
        val parent = variant.parent ?: variant
        val mapping = variant.mapping
        val refinedVariant = MutableVariant(types, callback, parent, mapping)
        // A null outer type stays null; otherwise the refiner adjusts it and the result is
        // unwrapped.
        val refinedOuterType = outerType?.let { refiner.adjust(it).unwrap() }
        return CapturedType(
            typeConstructor = typeConstructor,
            projection = refinedVariant,
            outerType = refinedOuterType,
            annotations = annotations,
            isMarkedNullable = isMarkedNullable,
        )
    }

    /**
     * Member lookups go to an error scope of the captured-type kind that is set to throw
     * exceptions.
     */
    override fun createMemberScope(): LookupScope = ErrorFactory.createScope(
        errorScopeKind = ScopeKind.CAPTURED_TYPE_SCOPE,
        throwExceptions = true,
    )
}
