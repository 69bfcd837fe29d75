/*
 * Rebuilds Kotlin types with new type arguments and annotations. substituteArguments turns the
 * annotations into type attributes, unwraps the type, and for a flexible type rewrites both bounds
 * the same way. replaceArguments rewrites one simple type and keeps its constructor and
 * nullability. safeCast and copyWithDefaults are thin entry points over unwrap and
 * replaceArguments.
 */
package unnamed

object TypeUtils {

    @JvmStatic
    fun substituteArguments(
        type: KotlinType,
        arguments: List<TypeProjection>,
        annotations: Annotations = type.annotations
    ): KotlinType {
        // Empty arguments mean the current ones are kept; when the annotations are also the same
        // instance, the type itself comes back uncopied.
        if ((arguments.isEmpty() || arguments === type.arguments) && annotations === type.annotations) {
            return type
        }

        val newAttributes = TypeAttributesUtils.replaceAnnotations(
            type.attributes,
            if (annotations is p72 && annotations.isEmpty()) Annotations.Companion.EMPTY else annotations
        )

        val unwrappedType = type.unwrap()

        return when (unwrappedType) {
            is FlexibleType -> {
                KotlinTypeFactory.flexibleType(
                    replaceArguments(unwrappedType.lowerBound, arguments, newAttributes),
                    replaceArguments(unwrappedType.upperBound, arguments, newAttributes)
                )
            }
            is SimpleType -> {
                replaceArguments(unwrappedType, arguments, newAttributes)
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    @JvmStatic
    fun replaceArguments(
        type: SimpleType,
        arguments: List<TypeProjection>,
        newAttributes: TypeAttributes,
    ): SimpleType {
        return when {
            // Identical attributes and no new arguments return the same instance.
            arguments.isEmpty() && newAttributes === type.attributes -> type
            arguments.isEmpty() -> type.replaceAttributes(newAttributes)
            // An ErrorType is rebuilt through its own constructor with only the arguments swapped;
            // newAttributes is not passed in.
            type is ErrorType -> {
                val cast = type
                ErrorType(
                    cast.c,
                    cast.d,
                    cast.e,
                    arguments,
                    cast.s,
                    *cast.v
                )
            }
            else -> KotlinTypeFactory.simpleType(
                newAttributes,
                type.constructor,
                arguments,
                type.isMarkedNullable,
                null
            )
        }
    }

    @JvmStatic
    fun safeCast(type: KotlinType): SimpleType {
        val unwrap = type.unwrap()
        return when (unwrap) {
            is SimpleType -> {
                unwrap
            }
            else -> {
                // Any unwrapped type other than a SimpleType, such as a flexible one, throws
                // IllegalStateException.
                error("This is should be simple type: $type")
            }
        }
    }

    @JvmStatic
    fun copyWithDefaults(
        type: SimpleType,
        newArguments: List<TypeProjection> = type.arguments,
        newAttributes: TypeAttributes = type.attributes
    ): SimpleType {
        // With both defaults, a type without arguments comes back as is, while one with arguments
        // is rebuilt even though nothing changes.
        return replaceArguments(type, newArguments, newAttributes)
    }
}
