/*
 * Wraps a function as an Observer; equality and hashing go through the wrapped function, so two
 * adapters around the same function are equal.
 */
package unnamed

class ObserverAdapter(val function: (Any?) -> Unit) : Observer, RequestFactory {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer && other is RequestFactory) {
            return createRequest() == other.createRequest()
        }
        return false
    }

    override fun hashCode(): Int {
        return createRequest().hashCode()
    }

    override fun createRequest(): Function<*> {
        return function
    }
}
