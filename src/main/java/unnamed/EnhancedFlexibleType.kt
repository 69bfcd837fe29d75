/*
 * Pairs a delegate type with an enhancement type; each transformation is applied to the pair and a
 * new instance is built, so the enhancement travels with the delegate.
 */
package unnamed

class EnhancedFlexibleType(delegate: KotlinType2, enhancement: KotlinType) : DelegatingType() , DataProvider
{
    override fun getRemoteConfig(): ScreenState {
        return delegate
    }

    override val dataSource: KotlinType
        get() = enhancement
    override val delegateType: KotlinType2
        get() = delegate

    override fun refineUnwrapped(kotlinTypeRefiner: TypeRefiner): ScreenState {
        return refine(kotlinTypeRefiner)
    }

    // Nullability changes both halves, the delegate directly and the unwrapped enhancement through
    // toNullability, and withEnhancement recombines them before the cast to KotlinType2.
    override fun withNullability(z: Boolean): KotlinType2 {
        return withEnhancement(
            delegate.withNullability(z),
            enhancement.unwrap().toNullability(z)
        ) as KotlinType2
    }

    // Attributes apply to the delegate only; the enhancement is kept as is.
    override fun withAttributes(hashTrieMap: HashTrieMap): KotlinType2 {
        return withEnhancement(
            delegate.withAttributes(hashTrieMap),
            enhancement
        ) as KotlinType2
    }

    override fun refineSimple(kotlinTypeRefiner: TypeRefiner): KotlinType2 {
        return refine(kotlinTypeRefiner)
    }

    // A replacement delegate keeps the current enhancement.
    override fun replaceDelegate(delegate: KotlinType2): DelegatingType {
        return EnhancedFlexibleType(
            delegate,
            enhancement
        )
    }

    // Both parts go through the same refiner; a refined delegate that is not a KotlinType2 makes
    // the cast throw ClassCastException.
    override fun refine(kotlinTypeRefiner: TypeRefiner): EnhancedFlexibleType {
        val d = kotlinTypeRefiner.refineType(delegate) as KotlinType2
        val e = kotlinTypeRefiner.refineType(enhancement)
        return EnhancedFlexibleType(d, e)
    }

    override fun toString(): String {
        return "[@EnhancedForWarnings(" + enhancement + ")] " + delegate
    }

    @JvmField
    val enhancement: KotlinType
    @JvmField
    val delegate: KotlinType2

    init {
        this.delegate = delegate
        this.enhancement = enhancement
    }
}
