package unnamed

import androidx.lifecycle.Observer

/**
 * Observer that forwards each value to [function]; equal to any observer adapting the same function.
 */
class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, RequestFactory {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun createRequest(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is RequestFactory) {
            return false
        }
        // Equality follows the wrapped function, so two observers built from the same function
        // instance compare equal; hashCode uses the same value.
        return createRequest() == other.createRequest()
    }

    override fun hashCode(): Int {
        return createRequest().hashCode()
    }
}
