/*
 * Resolves constant values for properties and property getters from compiled classes. Both entry
 * points call loadPropertyValue and differ only in the CallableKind and the PropertyCache table
 * they read. loadPropertyValue finds the class, builds the member signature, reads that class's
 * cached tables, and rewraps signed constants as unsigned values when the expected type is
 * unsigned.
 */
package unnamed

public abstract class PropertyResolver<A, C>(
    module: ModuleDescriptor,
    kotlinClassFinder: KotlinClassFinder
) : MemberCache<A, PropertyCache<out A, out C>>(kotlinClassFinder), MemberResolver<A, C> {

    /**
     * Property tables, computed once per binary class.
     */
    @JvmField
    public val cache: Mapper<KotlinClass, PropertyCache<A, C>> = module.createCache(CacheFactory(this))

    @Suppress("UNCHECKED_CAST")
    final override fun loadPropertyGetter(
        container: ProtoContainer,
        proto: NameResolver3,
        expectedType: KotlinType
    ): C? {
        // GetterLookup is typed over Any?, so the unchecked cast lets it act as the lookup that
        // returns C.
        return loadPropertyValue(
            container,
            proto,
            CallableKind.PROPERTY_GETTER,
            expectedType,
            GetterLookup as Function2<PropertyCache<out A, out C>, MemberSignature, C?>
        )
    }

    @Suppress("UNCHECKED_CAST")
    final override fun loadProperty(
        container: ProtoContainer,
        proto: NameResolver3,
        expectedType: KotlinType
    ): C? {
        return loadPropertyValue(
            container,
            proto,
            CallableKind.PROPERTY,
            expectedType,
            PropertyLookup as Function2<PropertyCache<out A, out C>, MemberSignature, C?>
        )
    }

    @Suppress("UNCHECKED_CAST")
    public fun loadPropertyValue(
        container: ProtoContainer,
        nameResolver: NameResolver3,
        kind: CallableKind,
        expectedType: KotlinType,
        propertyLookup: Function2<PropertyCache<out A, out C>, MemberSignature, C?>
    ): C? {
        // Uses the class found for the container first. Failing that, it uses the binary class of
        // a class container's KotlinSourceElement source, and with neither it returns null.
        val jvmClass = findKotlinClass(
            container,
            property = true,
            field = true,
            volatile = Flags.IS_VOLATILE.get(nameResolver.getFlags()),
            hasSyntheticMethods = FieldSignatureResolver.hasSyntheticMethods(nameResolver),
        ) ?: ((container as? ProtoContainer.Class)?.source as? KotlinSourceElement)?.binaryClass ?: return null

        val threshold = MetadataVersions.THRESHOLD
        // compatible is true when the class header's version is at least the threshold's
        // major.minor.patch, and it goes to findMemberSignature.
        val compatible = jvmClass.classHeader.version.isAtLeast(
            threshold.major,
            threshold.minor,
            threshold.patch
        )

        val signature = findMemberSignature(
            nameResolver,
            container.nameResolver,
            container.typeTable,
            kind,
            compatible
        ) ?: return null

        // The cache computes each class's tables once. A missing signature or a missing value
        // gives null.
        val constant = propertyLookup(cache(jvmClass), signature) ?: return null
        // For example, an IntConstant holding -1 becomes UIntValue(-1), which keeps the same 32
        // bits. Constants other than the four integer kinds pass through unchanged.
        return if (expectedType.isUnsignedType()) {
            // Unsigned types are stored as their signed counterparts.
            when (val value = constant as ConstantValue<*>) {
                is ByteConstant -> UByteValue((value.value as Number).toByte())
                is ShortConstant -> UShortValue((value.value as Number).toShort())
                is IntConstant -> UIntValue((value.value as Number).toInt())
                is LongConstant -> ULongValue((value.value as Number).toLong())
                else -> value
            } as C
        } else {
            constant
        }
    }
}
