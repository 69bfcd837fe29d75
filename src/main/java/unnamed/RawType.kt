/*
 * Flexible type built from a lower and an upper SimpleType bound. The nullability, annotation and
 * refinement methods each apply the same change to both bounds and build a new type, so the bounds
 * stay in step. Rendering shows the pair either raw or through the renderer's flexible form.
 */
package unnamed

class RawType(
    lowerBound: SimpleType,
    upperBound: SimpleType
) : TypeParameterOwner(lowerBound, upperBound), StateSource {
    /**
     * True only when the lower bound's constructor declares a TypeMapping and both bounds share
     * one constructor.
     */
    override val isActive: Boolean
        get() = lower.typeConstructor().declaration() is TypeMapping && lower.typeConstructor() == upper.typeConstructor()

    override fun makeNullableAsSpecified(nullable: Boolean): TypeConstructorInfo =
        KotlinTypeFactory.flexibleType(lower.makeNullableAsSpecified(nullable), upper.makeNullableAsSpecified(nullable))

    override fun replaceAttributes(newAttributes: TypeRefiner): TypeConstructorInfo = substitute(newAttributes)

    override fun replaceAnnotations(newAnnotations: TypeAttributes): TypeConstructorInfo =
        KotlinTypeFactory.flexibleType(lower.replaceAnnotations(newAnnotations), upper.replaceAnnotations(newAnnotations))

    override val lowerBound: SimpleType
        get() = lower

    /**
     * Debug mode prints the raw pair; otherwise the renderer's flexible-type form is used.
     */
    override fun renderType(renderer: DescriptorRenderer, options: DescriptorRenderer): String =
        if (options.settings.debugMode())
            "(${renderer.render(lower)}..${renderer.render(upper)})"
        else renderer.renderFlexibleType(renderer.render(lower), renderer.render(upper), TypeUtils.builtIns(this))


    /**
     * Refined bounds are cast back to SimpleType, so a refiner that returns another kind throws
     * ClassCastException.
     */
    override fun substitute(refiner: TypeRefiner): TypeParameterOwner = RawType(
        refiner.refineType(lower) as SimpleType,
        refiner.refineType(upper) as SimpleType
    )

    /**
     * A flexible input is kept, and a simple T becomes flexible from T to nullable T. The result
     * inherits the input's enhancement, and any other kind throws.
     */
    override fun getDescriptor(p: KotlinType): TypeConstructorInfo = p.unwrap().let {
        TypeEnhancement.inheritEnhancement(when (it) {
            is TypeParameterOwner -> it
            is SimpleType -> KotlinTypeFactory.flexibleType(it, it.makeNullableAsSpecified(true))
            else -> throw NoWhenBranchMatchedException()
        }, it)
    }

    override fun toString(): String = "($lower..$upper)"
}
