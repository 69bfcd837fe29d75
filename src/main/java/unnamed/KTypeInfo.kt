package unnamed

import kotlin.reflect.KTypeProjection

/**
 * Represents Kotlin type.
 */
interface KTypeInfo : AnnotatedInfo {
    /**
     * Type arguments of this type.
     */
    val typeArguments: List<KTypeProjection>

    /**
     * Type's classifier, or null.
     */
    val classifier: ClassifierInfo?

    /** Whether this type is marked nullable. */
    val isMarkedNullable: Boolean
}
