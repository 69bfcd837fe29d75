/*
 * Represents a type by a lower and an upper bound, with the lower bound acting as the delegate.
 * Attribute and delegate replacement change only the lower bound. Nullability changes and
 * refinement rebuild both bounds into a new instance.
 */
package unnamed

class FlexibleType(val lowerBound: KotlinType2, val upperBound: KotlinType2) : FlexibleTypeBase() {

    override fun refine(refiner: TypeRefiner): ScreenState {
        return refineImpl(refiner)
    }

    override fun makeNullableAsSpecified(nullable: Boolean): KotlinType2 {
        return makeNullableImpl(nullable)
    }

    override fun replaceAttributes(attributes: TypeAttributes): KotlinType2 {
        return FlexibleType(lowerBound.replaceAttributes(attributes), upperBound)
    }

    override fun getDelegate(): KotlinType2 {
        return lowerBound
    }

    override fun refineTypeOrNull(refiner: TypeRefiner): KotlinType2 {
        return refineImpl(refiner)
    }

    override fun replaceDelegate(delegate: KotlinType2): FlexibleTypeBase {
        return FlexibleType(delegate, upperBound)
    }

    override fun makeNullableImpl(nullable: Boolean): FlexibleType {
        return FlexibleType(lowerBound.makeNullableAsSpecified(nullable), upperBound.makeNullableAsSpecified(nullable))
    }

    /**
     * Refines the lower bound and then the upper bound through the same refiner. If the refiner
     * returns anything that is not a KotlinType2, the cast throws.
     */
    override fun refineImpl(refiner: TypeRefiner): FlexibleType {
        val refinedLowerBound = refiner.refineType(lowerBound) as KotlinType2
        val refinedUpperBound = refiner.refineType(upperBound) as KotlinType2
        return FlexibleType(refinedLowerBound, refinedUpperBound)
    }
}
