/*
 * Renders a JVM-style method signature from a function descriptor: an optional name, the mapped
 * parameter types in parentheses, then an optional return type. getJvmSignature calls it with both
 * optional parts on for functions in named classes, and mapType converts each type.
 */
package unnamed

fun renderSignature(descriptor: FunctionDescriptor, flags: Int): String {
    // Bit 1 of flags adds the return type and bit 2 adds the name; a constructor with no
    // parameters renders as "<init>()V" with flags 3 and as "<init>()" with flags 2.
    val withReturnType = (flags and 1) != 0
    val withName = (flags and 2) != 0
    val builder = StringBuilder()
    if (withName) {
        val nameText: String = if (descriptor is ConstructorDescriptor) {
            "<init>"
        } else {
            descriptor.name.asString()
        }
        builder.append(nameText)
    }
    builder.append("(")
    val receiver = descriptor.extensionReceiverParameter
    // An extension receiver is written as the first parameter type.
    if (receiver != null) {
        builder.append(mapType(receiver.type))
    }
    for (parameter in descriptor.valueParameters) {
        builder.append(mapType(parameter.type))
    }
    builder.append(")")
    if (withReturnType) {
        if (descriptor is ConstructorDescriptor) {
            builder.append("V")
        } else {
            val returnType = descriptor.returnType
            val moduleName: Name = BuiltIns.moduleName
            // For a Unit result, "V" is written unless UnitTypes.isUnit accepts the type or the
            // descriptor is a property accessor; in those cases the mapped type is written.
            if (BuiltIns.isSameType(returnType, Primitives.Names.unit)) {
                if (UnitTypes.isUnit(descriptor.returnType) || descriptor is PropertyAccessor) {
                    builder.append(mapType(descriptor.returnType))
                } else {
                    builder.append("V")
                }
            } else {
                builder.append(mapType(descriptor.returnType))
            }
        }
    }
    return builder.toString()
}

fun getJvmSignature(descriptor: CallableDescriptor): String? {
    // Returns null for special descriptors, for containers that are not a ClassDescriptor2 or have
    // special names, and for originals that are not a FunctionDescriptorImpl.
    if (!ClassKinds.isSpecial(descriptor)) {
        val container = descriptor.containingDeclaration
        val containingClass: ClassDescriptor2? = container as? ClassDescriptor2
        if (containingClass != null && !containingClass.name.isSpecial) {
            val original = descriptor.original
            val function: FunctionDescriptorImpl? = original as? FunctionDescriptorImpl
            if (function != null) {
                return CodecUtils.qualifyName(containingClass, renderSignature(function, 3))
            }
        }
    }
    return null
}

fun mapType(type: KotlinType): TypeDescriptor2 {
    return FragmentScopes.mapWith(type, ViewOptions.typeMapper, LambdaConstants.UNIT_FUNCTION3) as TypeDescriptor2
}
