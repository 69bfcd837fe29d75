/*
 * Declares a container that exposes its direct supertypes, subclass checks, lookups by qualified
 * name, and optional capabilities keyed by token.
 */
package unnamed

interface DescriptorWithSupertypes : DeclarationContainer {
    val directSupertypes: List<DescriptorWithSupertypes>

   fun isSubclassOf(other: DescriptorWithSupertypes): Boolean

    fun getTypeOf(fqName: FqName): Type

    fun getContributedDescriptors(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName>

    val memberScope: MemberScope

    fun <T> getCapability(capability: Token<T>): T?
}
