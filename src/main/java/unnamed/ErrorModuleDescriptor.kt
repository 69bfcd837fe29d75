/*
 * A singleton placeholder module that answers queries with empty or neutral values: no container,
 * no annotations, no supertypes, no capabilities, no contributed descriptors, a null visitor
 * result and false for every subclass check. Its name comes from ErrorModuleKind's debug name, and
 * its member scope is the built-ins module. getTypeOf always throws IllegalStateException, so
 * callers must not ask it for types.
 */
package unnamed

object ErrorModuleDescriptor : DescriptorWithSupertypes {
    override fun getOriginal(): DeclarationContainer = this

    override fun getContainingDeclaration(): DeclarationContainer? = null

    override val annotations: Annotations
        get() = Annotations.EMPTY
    override val name: Name
        get() = ERROR_MODULE_NAME

    override fun <R, D> accept(visitor: DeclarationVisitor<R, D>, data: D): R? = null

    override fun getDirectSupertypes(): List<DescriptorWithSupertypes> = EMPTY_LIST

    /**
     * Built once when the object is initialized, so the name getter returns this same instance
     * each time.
     */
    @JvmField
    val ERROR_MODULE_NAME = Name.special(ErrorModuleKind.ERROR_MODULE.debugName)
    @JvmField
    val EMPTY_LIST: List<DescriptorWithSupertypes> = emptyList()
    @JvmField
    val BUILT_INS = BuiltInsModule.instance

    override val memberScope: MemberScope
        get() = BUILT_INS

    override fun <T> getCapability(capability: Token<T>): T? = null

    override fun getContributedDescriptors(name: FqName, nameFilter: (Name) -> Boolean): Collection<FqName> = emptyList()

    override fun getTypeOf(name: FqName): KotlinType {
        throw IllegalStateException("Should not be called!")
    }

    override fun isSubclassOf(descriptor: DescriptorWithSupertypes): Boolean = false
}
