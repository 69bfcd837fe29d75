package unnamed

/**
 * Resolves the property initializer through the storage of the scope's container.
 */
class PropertyAccessorLambda(
    @JvmField val `$propertyInitializer`: MemberScope,
    @JvmField val `$field`: FieldDescriptor,
    propertyDescriptor: PropertyDescriptorImpl
) : Lambda(0), Function0<Any?> {
    @JvmField
    val `$propertyDescriptor`: PropertyDescriptor = propertyDescriptor

    override fun invoke(): Any? {
        // Resolution runs through the container's storage on every invoke; this lambda keeps no
        // result.
        return `$propertyInitializer`.container.scope.storage.resolve(PropertyInitializer(`$propertyInitializer`, `$field`, `$propertyDescriptor`))
    }
}
