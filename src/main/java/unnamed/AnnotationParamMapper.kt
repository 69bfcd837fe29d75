/*
 * Maps a type and its annotation qualifiers to one entry per type argument. It pairs each declared
 * parameter of the type's constructor with the argument in the same position, so the outer type's
 * qualifiers are carried into its arguments. When the resolver asks to skip raw type arguments, a
 * flexible type that is also raw gives null.
 */
package unnamed

class AnnotationParamMapper(
    private val resolver: NullabilityResolver<Any?>,
) : Lambda<List<NullabilityResolver.TypeInfo>?>(1),
    Function1<NullabilityResolver.TypeInfo, List<NullabilityResolver.TypeInfo>?> {

    private val typeSystem = ClassicTypeSystem

    override fun invoke(p1: NullabilityResolver.TypeInfo): List<NullabilityResolver.TypeInfo>? {
        val info = p1
        val type = info.type
        // The cast assumes the resolver is a SignatureNullabilityResolver; any other kind throws
        // ClassCastException.
        if ((resolver as SignatureNullabilityResolver).skipRawTypeArguments) {
            val rawType = type?.let { typeSystem.asFlexibleType(it) }?.let { typeSystem.asRawType(it) }
            if (rawType != null) return null
        }
        val qualifiers = info.annotations
        if (type != null) {
            val constructor = typeSystem.typeConstructor(type)
            if (constructor != null) {
                val parameters = typeSystem.getParameters(constructor)
                if (parameters != null) {
                    val arguments = typeSystem.getArguments(type)
                    // zip stops at the shorter list, so a type with 2 parameters but 1 argument
                    // gives 1 entry.
                    return parameters.zip(arguments) { parameter, argument ->
                        if (typeSystem.isStarProjection(argument)) {
                            // A star projection has no concrete type, so the entry carries null
                            // and only the outer qualifiers.
                            NullabilityResolver.TypeInfo(null, qualifiers, parameter)
                        } else {
                            val argumentType = typeSystem.getType(argument)
                            val merged = (resolver as SignatureNullabilityResolver).qualifierResolver()
                                .mergeQualifiers(qualifiers, argumentType.annotations)
                            NullabilityResolver.TypeInfo(argumentType, merged, parameter)
                        }
                    }
                }
            }
        }
        // Without a type, a constructor or a parameter list there is nothing to descend into.
        return null
    }
}
