/*
 * Wraps a Long constant whose type is the module's ULong class, or an error type naming ULong when
 * that class is missing.
 */
package unnamed

class UnsignedLongValue(value: Long) : ConstantValue<Long>(value) {

    override fun getType(module: ModuleDescriptor): KotlinType {
        val descriptor = module.findClass(UnsignedClassIds.Ids.ULONG)
        var type = descriptor?.getDefaultType()
        if (type == null) {
            type = ErrorUtils.createErrorType(ErrorTypeConstructor.NOT_FOUND_UNSIGNED_TYPE, "ULong")
        }
        return type
    }

    /**
     * Renders as source text; a value of 5 gives "5.toULong()".
     */
    override fun toString(): String = "$value.toULong()"
}
