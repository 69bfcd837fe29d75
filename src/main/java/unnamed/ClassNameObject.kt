/*
 * Two singleton cases whose string and hash come from their simple class name.
 */
package unnamed

sealed class ClassNameObject {
    object Primary : ClassNameObject()
    object Secondary : ClassNameObject()
    final override fun hashCode() = toString().hashCode()
    final override fun toString() = this::class.simpleName!!
}
