/*
 * Stores either a success value or a Failure holding a Throwable in one untyped field, and bases
 * equality, hashing and text on that field.
 */
package unnamed

import java.io.Serializable

class Result<out T>(private val value: Any?) : Serializable {

    fun rawValue(): Any? = value

    override fun equals(other: Any?) = other is Result<*> && value == other.value
    override fun hashCode() = value?.hashCode() ?: 0
    override fun toString(): String {
        // A stored Failure prints as Failure(exception); any other value, null included, prints as
        // Success(value).
        return when (value) {
            is Failure -> value.toString()
            else -> "Success($value)"
        }
    }

    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? {
            return when (value) {
                is Failure -> value.exception
                else -> null
            }
        }
    }

    class Failure(val exception: Throwable) : Serializable {
        override fun equals(other: Any?) = other is Failure && exception == other.exception
        override fun hashCode() = exception.hashCode()
        override fun toString() = "Failure($exception)"
    }
}
