/*
 * Exposes a Java element's annotations through the Annotations interface. Each raw annotation on
 * owner is converted lazily through the cache, and a mapped deprecated annotation found through
 * AnnotationUtils is appended. isEmpty, iterator and findAnnotation all include that extra
 * deprecated entry.
 */
package unnamed

class AnnotationContainer(
    val context: ResolutionContext,
    val owner: AnnotationOwner,
    val isDeclaration: Boolean
) : Annotations {

    /**
     * Wraps mapOrResolveJavaAnnotation in the storage manager's memoizing factory, so that factory
     * decides when a raw annotation is mapped again. A mapping may yield null, and iterator drops
     * such entries.
     */
    val cache = context.components.storageManager.createMemoizedFunctionWithNullableValues {
        AnnotationUtils.mapOrResolveJavaAnnotation(it, context, isDeclaration)
    }

    override fun isEmpty(): Boolean {
        // True only when owner has no raw annotations and no mapped deprecated annotation exists,
        // matching what iterator would yield.
        return owner.annotations.isEmpty() &&
            AnnotationUtils.findMappedJavaAnnotation(StandardNames.FqNames.deprecated, owner, context) == null
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        return super<Annotations>.hasAnnotation(fqName)
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        // Chains the mapped raw annotations with the single deprecated lookup, then flattens and
        // drops nulls.
        return sequenceOf(
            owner.annotations.asSequence().map(cache),
            sequenceOf(
                AnnotationUtils.findMappedJavaAnnotation(StandardNames.FqNames.deprecated, owner, context)
            )
        )
            .flatten()
            .filterNotNull()
            .iterator()
    }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        // Prefers the owner's own annotation, mapped through cache, and falls back to a mapped
        // Java annotation for fqName.
        return owner.findAnnotation(fqName)?.let(cache)
            ?: AnnotationUtils.findMappedJavaAnnotation(fqName, owner, context)
    }

}
