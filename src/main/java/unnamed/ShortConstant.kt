/*
 * Holds a Short constant whose type is the module's primitive SHORT type and prints as a toShort
 * call.
 */
package unnamed

class ShortConstant(value: Short) : ConstantExpression<Short>(value) {
    override fun getType(module: DescriptorWithSupertypes): KotlinType {
        return module.memberScope.getPrimitiveType(PrimitiveType.SHORT)
    }

    override fun toString(): String = "$value.toShort()"
}
