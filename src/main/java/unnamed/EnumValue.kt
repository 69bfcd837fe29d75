/*
 * Constant value that names one enum entry by its class id and entry name. toError looks the class
 * up through ClassFinder. It falls back to an ERROR_ENUM_TYPE error type, carrying the class id
 * and entry name, when no suitable descriptor is found.
 */
package unnamed

class EnumValue(
    val classId: ClassId,
    val name: Name
) : ConstantValue<Pair<ClassId, Name>>(Pair(classId, name)) {

    override fun toError(containts: DescriptorWithSupertypes): KotlinType {
        val enumClassId = classId
        val classDescriptor = ClassFinder.findClass(containts, enumClassId)
        // The type is only taken from a descriptor of the expected class kind
        val enumType = if (classDescriptor != null && DescriptorKinds.isKind(classDescriptor, 3)) {
            classDescriptor.defaultType
        } else {
            null
        }

        return enumType ?: ErrorFactory.createErrorType(ErrorKind.ERROR_ENUM_TYPE, enumClassId.toString(), name.identifier)
    }


    override fun toString(): String {
        val className = classId.shortClassName()
        val entryName = name
        // Prints the short class name and the entry, for example "Color.RED".
        return "$className.$entryName"
    }
}
