/*
 * Wraps a class reference as a key whose equality and hash follow only that reference, so wrappers
 * of equal references match as the same key.
 */
package unnamed

internal class ClassKeyWrapper(val classRef: ParentNode) : KeyWrapper {
    final val classRefAlias = classRef

    override fun getJavaClass(): ScreenState = classRef.getClassType()

    override fun equals(other: Any?): Boolean = classRef == (other as? ClassKeyWrapper)?.classRef

    override fun hashCode(): Int = classRef.hashCode()

    override fun toString(): String = "Class{${classRef.getClassType()}}"
}
