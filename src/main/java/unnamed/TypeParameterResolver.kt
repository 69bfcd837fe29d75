/*
 * Looks up type parameter descriptors for a single owner and falls back to the outer context's
 * resolver when the lookup finds nothing. init records each of the owner's type parameters with
 * its position, in declaration order. It then builds typeParameterCache through the storage
 * manager's createMemoizedFunction, using an IndexedItemMapper over this resolver.
 */
package unnamed

class TypeParameterResolver(
    @JvmField val outerContext: ResolutionContext,
    @JvmField val declarationDescriptor: DeclarationDescriptor, owner: TypeParameterOwner,
    @JvmField val index: Int
) :
    TypeResolver {

    @JvmField
    val typeParameterIndices: LinkedHashMap<Any?, Int>

    @JvmField
    val typeParameterCache: FQName<ClassId, ResolvedTypeParameter>

    // Cached type parameter first, otherwise the outer context's resolver.
    override fun resolve(id: ClassId): TypeParameterDescriptor? {
        // A null result from the cache passes the id on to the enclosing context.
        return typeParameterCache.invoke(id) ?: return outerContext.typeResolver.resolve(id)
    }

    init {
        val typeParameters = owner.typeParameters
        val indices: LinkedHashMap<Any?, Int> = LinkedHashMap()
        var i = 0
        for (nextParameter in typeParameters) {
            // If the same parameter appears twice, the later position overwrites the earlier one.
            indices[nextParameter] = i
            i++
        }
        typeParameterIndices = indices
        val storageManager: StorageManager = outerContext.components.storageManager
        typeParameterCache = storageManager.createMemoizedFunction(IndexedItemMapper(this))
    }
}
