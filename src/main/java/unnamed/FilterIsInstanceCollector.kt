/*
 * Passes on to upstream only values that are ConstraintStatus.NotMet and drops every other value.
 */
package unnamed

class FilterIsInstanceCollector<T>(@JvmField val upstream: ValueCollector<Any?>) : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ConstraintStatus.NotMet)
            upstream.emit(value)
    }
}
