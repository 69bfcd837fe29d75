/*
 * Types a constant as UShort, or as an error type if the module lacks UShort; a value of 5 prints
 * as 5.toUShort().
 */
package unnamed

class UShortValue(value: Short) : TypedConstant<Short>(value) {
    override fun computeType(module: DescriptorWithSupertypes): KotlinType {
        return module.findClass(StandardNames.FqNames.uShort)?.defaultType()
            ?: ErrorFactory.create(ErrorKind.NOT_FOUND_UNSIGNED_TYPE, "UShort")
    }
    override fun toString(): String = "$value.toUShort()"
}
