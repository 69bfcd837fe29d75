/*
 * Describes a type as a primitive kind, a class name, or an array whose element is another
 * descriptor, so nested arrays chain ArrayType instances. The companion holds one shared instance
 * for each listed primitive kind, and every variant prints through TypeDescriptorPrinter.
 */
package unnamed

sealed class TypeDescriptor2 {
        class PrimitiveType(@JvmField val primitive: PrimitiveKind?) : TypeDescriptor2()

        class ObjectType(@JvmField val className: String) : TypeDescriptor2()

        class ArrayType(@JvmField val elementType: TypeDescriptor2) : TypeDescriptor2()

        companion object Types {
            @JvmField
            val BOOLEAN: PrimitiveType = PrimitiveType(PrimitiveKind.BOOLEAN)
            @JvmField
            val CHAR: PrimitiveType = PrimitiveType(PrimitiveKind.CHAR)
            @JvmField
            val BYTE: PrimitiveType = PrimitiveType(PrimitiveKind.BYTE)
            @JvmField
            val SHORT: PrimitiveType = PrimitiveType(PrimitiveKind.SHORT)
            @JvmField
            val INT: PrimitiveType = PrimitiveType(PrimitiveKind.INT)
            @JvmField
            val FLOAT: PrimitiveType = PrimitiveType(PrimitiveKind.FLOAT)
            @JvmField
            val LONG: PrimitiveType = PrimitiveType(PrimitiveKind.LONG)
            @JvmField
            val DOUBLE: PrimitiveType = PrimitiveType(PrimitiveKind.DOUBLE)
        }

        /**
         * Final, so no variant can replace the printer-based text.
         */
        final override fun toString(): String = TypeDescriptorPrinter.print(this)
    }
