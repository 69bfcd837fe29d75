package unnamed

import java.lang.annotation.Annotation

/**
 * Describes the structure of a type: its name, kind, elements and annotations.
 */
public interface TypeDescriptor {
    /**
     * The name of this descriptor.
     */
    public val name: String

    /**
     * Whether this descriptor represents an inline value class.
     */
    public val isInline: Boolean

    /**
     * Whether this descriptor represents a nullable type.
     */
    public val isNullable: Boolean

    /**
     * The number of elements in this descriptor.
     *
     * Elements have indexes from 0 to [size] - 1.
     */
    public val size: Int

    /**
     * Descriptor of the element at the given [index].
     */
    public fun getElementAt(index: Int): TypeDescriptor

    /**
     * Name of the element at the given [index].
     */
    public fun getNameAt(index: Int): String

    /**
     * Index of the element with the given [name].
     */
    public fun indexOfName(name: String): Int

    /**
     * Kind of this descriptor.
     */
    public val metadata: ClassNameObject

    /**
     * Annotations of this descriptor.
     */
    public val annotations: List<Annotation>

    /**
     * Annotations on the element at [index], separate from [annotations], which belong to the
     * descriptor itself; index runs from 0 to [size] - 1.
     */
    public fun getAnnotationsAt(index: Int): List<Annotation>

    /**
     * Per-element flag for the element at [index], using the same index range as the other element
     * lookups.
     */
    public fun isAnnotatedAt(index: Int): Boolean
}
