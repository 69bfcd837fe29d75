/*
 * Abstract base whose subclasses collect continuations from a pool and test matches.
 */
package unnamed

abstract class ConstraintController2<FldData> {
    abstract fun collect(pool: ObjectPool): Array<Continuation>
    abstract fun matches(pool: ObjectPool): Boolean
}
