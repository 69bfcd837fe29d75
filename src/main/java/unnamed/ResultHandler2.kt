/*
 * Abstract base for handlers that receive one untyped, possibly null argument.
 */
package unnamed

abstract class ResultHandler2<I> {
    abstract fun handle(arg: Any?)
}
