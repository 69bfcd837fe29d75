package unnamed

import java.lang.reflect.Field
import java.lang.reflect.Method

sealed class MemberSignature2 {
    /**
     * Something which is represented by a whole field in the JVM bytecode.
     *
     * @property field The field the member is represented by.
     */
    class FieldSignature(val field: Field) : MemberSignature2() {
        override val signature: String
            get() {
                return "${field.name.let(JvmAbi::getterName)}()" +
                       TypeDescriptors.descriptorOf(field.type)
            }
    }

    /**
     * Something which is represented by a method in the JVM bytecode.
     *
     * @property method The method the member is represented by.
     */
    class MethodSignature(val method: Method, val bridge: Method?) : MemberSignature2() {
        override val signature: String
            get() = ReflectionSignatures.getSignature(method)
    }


    class AccessorSignature(val getter: AccessorSignatures.AccessorRef, val setter: AccessorSignatures.AccessorRef?) : MemberSignature2() {
        override val signature: String
            get() = getter.signature
    }

    /**
     * Built from the getter's name and descriptor when present, otherwise from the field's
     * getter name, an optional `$` suffix, `()` and the field descriptor.
     */
    class PropertySignature(val descriptor: DeserializedFunctionDescriptor, val nameResolver: NameResolver3, val jvmSignature:JvmProtoBuf.JvmPropertySignature, val stringTable: StringProvider, val typeTable: TypeTable) : MemberSignature2() {
        override val signature : String
        init {
            signature =
                if (jvmSignature.hasGetter()) {
                    "${stringTable.getString(jvmSignature.getter.name)}" +
                            stringTable.getString(jvmSignature.getter.desc)
                } else {
                    val fieldSignature = FieldSignatureResolver.getFieldSignature(nameResolver,
                        stringTable,
                        typeTable, true)
                        ?: createLogicException(descriptor, "No field signature for property: ")

                    buildString {
                        append(JvmAbi.getterName(fieldSignature.name))
                        val owner = descriptor.containingDeclaration
                        val suffix = when {
                            descriptor.visibility == DescriptorVisibilities.INTERNAL && owner is PackageDescriptor ->
                                "$" + NameSanitizer.INVALID_CHARS.replace(
                                    ProtoExtensions.getExtensionOrNull(owner.proto, JvmProtoBuf.moduleName)
                                        ?.let { stringTable.getString(it) } ?: "main", "_")
                            descriptor.visibility == DescriptorVisibilities.PRIVATE && owner is FunctionDescriptor -> (descriptor.contract as? KotlinClassSource)?.takeIf { it.facadeName != null }?.let {
                                "$" + Name.identifier(it.className.internalName.substringAfterLast('/')).asString()
                            } ?: ""
                            else -> ""
                        }
                        append(suffix)
                        append("()")
                        append(fieldSignature.desc)
                    }
                }
        }
    }
    /**
     * The signature of the member for representation in string form.
     */
    abstract val signature: String
}
