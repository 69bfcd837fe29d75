/*
 * Constant list value whose type comes from the supplied transform, applied to the descriptor that
 * the value is computed against.
 */
package unnamed

/**
 * A [ConstantValue] holding a list of constant values, whose type is computed by [transform].
 */
open class ListTypeEvaluator(
    value: List<ConstantValue<*>>,
    val transform: (DescriptorWithSupertypes) -> KotlinType
) : ConstantValue<List<ConstantValue<*>>>(value) {

    final override fun computeType(descriptor: DescriptorWithSupertypes): KotlinType {
        // transform runs once on every computeType call, so its cost is paid each time the type is
        // requested, and its result is returned unchanged.
        val type = transform(descriptor)
        when {
            KotlinBuiltIns.isArray(type) ||
                    KotlinBuiltIns.isPrimitiveArray(type) ||
                    KotlinBuiltIns.isConstructedFrom(type, BuiltInNames.FqNames.uByteArray.toUnsafe()) ||
                    KotlinBuiltIns.isConstructedFrom(type, BuiltInNames.FqNames.uShortArray.toUnsafe()) ||
                    KotlinBuiltIns.isConstructedFrom(type, BuiltInNames.FqNames.uIntArray.toUnsafe()) ||
                    KotlinBuiltIns.isConstructedFrom(type, BuiltInNames.FqNames.uLongArray.toUnsafe()) -> Unit
            else -> Unit
        }
        return type
    }
}
