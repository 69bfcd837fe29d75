/*
 * Exposes a retention annotation's arguments as a cached map that holds at most one enum value,
 * read from the annotation's first argument.
 */
package unnamed

class AnnotationArgumentsDescriptor(u: JavaAnnotation, pk: ResolutionContext) :
    AnnotationDescriptorBase(pk, u, BuiltinNames.Annotations.retention) {

    override val allValueArguments: Map<Name, ConstantValue<*>> by pk.components.storageManager.createCachedValue {
        val argument = firstArgument as? EnumArgument
        // If the first argument is not an enum argument, or retentionNames has no entry for its
        // name, retention is null and the map comes out empty.
        val retention = if (argument != null) TargetMapper.retentionNames[argument.entryName.d()] else null
        val enumValue: EnumValue? = if (retention != null) {
            EnumValue(ClassId.j(BuiltinNames.Annotations.annotationRetention), Name.g(retention.name))
        } else {
            null
        }

        val arguments: Map<Name, ConstantValue<*>>? =
            if (enumValue != null) mapOf(AnnotationMapper.retentionValue to enumValue) else null

        arguments ?: emptyMap()
    }
}
