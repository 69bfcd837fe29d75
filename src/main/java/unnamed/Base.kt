/*
 * Gives Base one shared empty subclass instance, exposed as a static EMPTY field.
 */
package unnamed

abstract class Base {
    class EmptyInstance() : Base()

    companion object {
        @JvmField
        val EMPTY: EmptyInstance = EmptyInstance()
    }
}
