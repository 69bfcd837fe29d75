package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

/**
 * Lazy value computed on first access, without synchronization.
 *
 * It is serialized as an [InitializedLazyValue] holding the computed value; its [toString]
 * returns "Lazy value not initialized yet." while the value hasn't been computed.
 */
class UnsafeLazy<T>(initializer: () -> T) : LazyValue<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UNINITIALIZED_VALUE

    override val value: T
        get() {
            if (_value === UNINITIALIZED_VALUE) {
                // The initializer runs only on the first read; later reads return the stored
                // value.
                _value = initializer!!()
                // Dropping the initializer releases whatever it captured once the value exists.
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun toString(): String =
        if (_value !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializing forces computation and writes only the value, never the initializer.
     */
    private fun writeReplace(): Any = InitializedLazyValue(value)
    private fun readObject(stream: ObjectInputStream) {
        // Reading this class directly from a stream is always rejected.
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }
}
