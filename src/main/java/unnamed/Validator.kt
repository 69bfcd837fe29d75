/*
 * Pairs reading a possibly null current value with checking a non-null one.
 */
package unnamed

interface Validator<T : Any> {

    fun currentValue(): T?

    fun isValid(value: T): Boolean
}
