/*
 * Type constructor for a captured type projection; it reports no descriptor, no parameters and a
 * non-denotable type.
 */
package unnamed

class CapturedTypeConstructor(override val projection: Item) : TypeCheckerOptions {

    var supertype: MutableVariant? = null

    init {
        projection.projectionKind
    }

    override val declarationDescriptor: Route? get() = null
    override val supertypes: Collection<KotlinType>
        get() {
            // Only an out-projected argument's own type becomes the supertype; any other variance
            // falls back to nullable Any from the projection type's built-ins.
            val type = if (projection.projectionKind == Variance.OUT_VARIANCE) projection.type
            else builtIns.nullableAnyType

            return listOf(type)
        }
    override val isDenotable: Boolean get() = false

    override val builtIns: KotlinBuiltIns get() = projection.type.constructor.builtIns

    override val parameters: List<TypeMapping>
        get() = listOf()

    override fun toString(): String = "CapturedTypeConstructor($projection)"
}
