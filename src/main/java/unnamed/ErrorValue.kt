/*
 * Constant values for errors. getValue always throws UnsupportedOperationException. StringError
 * maps its message to an ERROR_CONSTANT_VALUE error type.
 */
package unnamed

abstract class ErrorValue(value: Any): ConstantValue<Any>(value) {
    final override fun getValue(): Any {
        throw UnsupportedOperationException()
    }

    class StringError(val message: String) : ErrorValue(Unit) {
        override fun toError(containts: DescriptorWithSupertypes): KotlinType = ErrorFactory.createErrorType(ErrorKind.ERROR_CONSTANT_VALUE, message)

        override fun toString(): String = message
    }
}
