/*
 * Holds a type's constructor, arguments, nullability and member scope as fields and reports no
 * annotations. Refinement calls the refiner function and falls back to this instance when it
 * returns null. A nullability change or non-empty annotations wrap this instance rather than
 * rebuilding it.
 */
package unnamed

class SimpleType(
    @JvmField val typeConstructor: FlexibleType,
    @JvmField val arguments: List<Item>,
    @JvmField val nullable: Boolean,
    @JvmField val memberScope: LookupScope,
    @JvmField val refiner: (KotlinTypeRefiner) -> KotlinType2?
) : KotlinType2() {

    init {
        // Construction fails for an error scope unless that scope is an ErrorScopeImpl.
        if (memberScope is ErrorScope && memberScope !is ErrorScopeImpl) {
            throw IllegalStateException(
                "SimpleTypeImpl should not be created for error type: $memberScope\n$typeConstructor")
        }
    }

    override fun getArguments(): List<Item> = arguments

    override fun getAnnotations(): HashTrieMap = HashTrieMap.EMPTY

    override fun getConstructor(): FlexibleType = typeConstructor

    override fun getMemberScope(): LookupScope = memberScope

    override fun isMarkedNullable(): Boolean = nullable

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType = refiner(kotlinTypeRefiner) ?: this
    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): ScreenState = refiner(kotlinTypeRefiner) ?: this

    override fun withNullability(markNullable: Boolean): KotlinType2 {
        // Requesting the current nullability returns this same object; otherwise the wrapper gets
        // 1 when marking nullable and 0 when not.
        if (markNullable == isMarkedNullable) return this
        return if (markNullable)
            NullabilityWrapper(this, 1)
        else
            NullabilityWrapper(this, 0)
    }

    override fun replaceAnnotations(annotations: HashTrieMap): KotlinType2 =
        if (annotations.isEmpty()) this else AnnotatedType(this, annotations)
}
