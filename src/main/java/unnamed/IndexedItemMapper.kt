/*
 * Resolves a type parameter only if the resolver holds an index for it, otherwise returns null.
 * The result gets a context from the outer storage and default qualifiers plus the declaration's
 * annotations. Its index is offset by resolver.index: base 2 and local index 1 give 3.
 */
package unnamed

class IndexedItemMapper(@JvmField val resolver: TypeParameterResolver) : (TypeParameterInfo) -> ResolvedTypeParameter? {
    override operator fun invoke(typeParameter: TypeParameterInfo): ResolvedTypeParameter? {
        val index = resolver.typeParameterIndices[typeParameter]
        if (index != null) {
            val lazyContext = resolver.outerContext
            val containingDeclaration = resolver.containingDeclaration
            return ResolvedTypeParameter(
                ResolutionContexts.withAnnotations(ResolutionContext(lazyContext.storage, resolver, lazyContext.defaultQualifiers), containingDeclaration.annotations),
                typeParameter,
                resolver.index + index,
                containingDeclaration
            )
        }
        return null
    }
}
