/*
 * Models a dynamic type whose bounds are the bottom and top types of the given built-ins, and
 * which delegates to its lower bound.
 */
package unnamed

class DynamicType (di: BuiltInTypes, override val annotations: HashTrieMap) : TypeParameterOwner(di.bottomType(), di.topType()) {
    override fun getDelegate() = lowerBound

    override fun isMarkedNullable(): Boolean = false

    /**
     * Attribute and nullability changes return this same instance. Only new annotations produce a
     * fresh object.
     */
    override fun replaceAttributes(attributes: TypeAttributes): KotlinType = this
    override fun makeNullableAsSpecified(nullable: Boolean): ScreenState = this
    override fun replaceAnnotations(newAnnotations: HashTrieMap): ScreenState = DynamicType(TypeUtils.builtInsOf(lowerBound), newAnnotations)
    override fun withAttributes(attributes: TypeAttributes): ScreenState = this

    override fun renderType(renderer: FormatPreset, options: FormatPreset): String = "dynamic"

}
