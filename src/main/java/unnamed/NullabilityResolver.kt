/*
 * Works out nullability for types and type parameters. collectAnnotations merges the context's
 * default annotations with a type's own, wraps the result in a root TypeInfo, then flattens the
 * tree given by AnnotationParamMapper into a depth-first list. computeNullabilityInfo derives a
 * type parameter's nullability from its upper bounds. computeNullability reads it from a type's
 * lower and upper bounds.
 */
package unnamed

public abstract class NullabilityResolver<TAnnotation> {

    public class TypeInfo(
        @JvmField val type: TypeRefInfo?,
        @JvmField val annotations: AnnotationSet?,
        @JvmField val typeParameter: TypeProjection?,
    )

    fun collectAnnotations(type: TypeRefInfo): ArrayList<Any?> {
        /**
         * This requires the subclass to be an AnnotatedSignatureParts and the type a ConcreteType;
         * otherwise the casts throw.
         */
        val parts = this as AnnotatedSignatureParts
        val defaultAnnotations = parts.context.defaultAnnotations.value as AnnotationSet
        val merger = parts.annotationMerger()
        val annotations = merger.merge(defaultAnnotations, (type as ConcreteType).annotations)
        val root = TypeInfo(type, annotations, null)
        val children = AnnotationParamMapper(this)
        val result = ArrayList<Any?>(1)
        collect(root, result, children)
        return result
    }

    fun computeNullabilityInfo(typeParameter: TypeProjection): NullabilityInfo? {
        if (typeParameter is TypeParameterMarker) {
            val bounds = (typeParameter as NumberConverter).upperBounds
            // An empty bound list also returns null here, because all is true on an empty list.
            if (bounds.all { SimpleTypeContext.isNullableFlexible(it) }) {
                return null
            }

            val boundsToInspect = when {
                // Some bound already carries its own nullability
                bounds.any { computeNullability(it) != null } -> bounds

                // No bound has a flexible form to fall back on
                bounds.none { it.asFlexible() != null } -> return null

                // Otherwise inspect the flexible forms of the bounds
                else -> bounds.mapNotNull { it.asFlexible() }
            }

            val nullability = if (boundsToInspect.all { SimpleTypeContext.isNullableType(it) }) {
                Nullability.NULLABLE
            } else {
                Nullability.NOT_NULL
            }

            // The flag is true only when the flexible forms replaced the declared bounds, because
            // mapNotNull returns a new list.
            return NullabilityInfo(nullability, boundsToInspect !== bounds)
        }

        return null
    }

    public companion object {
        // Adds the node and, depth first, everything reachable through children.
        @JvmStatic
        fun collect(node: Any?, result: ArrayList<Any?>, children: AnnotationParamMapper) {
            result.add(node)
            val nested = children.invoke(node) as Iterable<*>?
            if (nested != null) {
                for (child in nested) {
                    collect(child, result, children)
                }
            }
        }

        @JvmStatic
        public fun computeNullability(type: TypeRefInfo): Nullability? {
            // A nullable lower bound gives NULLABLE, and a non-nullable upper bound gives
            // NOT_NULL. A flexible type with a non-null lower bound and a nullable upper bound
            // returns null.
            val lowerBound = SimpleTypeContext.asFlexibleType(type)?.let { SimpleTypeContext.lowerBound(it) }
                ?: SimpleTypeContext.simpleTypeOf(type)!!
            if (SimpleTypeContext.isNullable(lowerBound)) return Nullability.NULLABLE

            val upperBound = SimpleTypeContext.asFlexibleType(type)?.let { SimpleTypeContext.upperBound(it) }
                ?: SimpleTypeContext.simpleTypeOf(type)!!
            if (!SimpleTypeContext.isNullable(upperBound)) return Nullability.NOT_NULL

            return null
        }
    }
}
