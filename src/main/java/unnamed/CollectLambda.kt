/*
 * Gathers the entries for a name: the getter's result first, then those collectAnnotations adds.
 * Unless the flags carry kind 5, it passes them through the cache's annotation resolver before
 * returning them as a list.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CollectLambda(private val outer: PropertyResolver) : Lambda<List<Any?>>(1), Function1<Name, List<Any?>> {

    override fun invoke(name: Name): List<Any?> {
        val annotations = ArrayList<Any?>()

        // The directly declared entry goes first, if there is one
        val annotation = outer.getter.invoke(name)
        if (annotation != null) {
            annotations.add(annotation)
        }

        outer.collectAnnotations(name, annotations)

        if (KindUtils.hasKind(outer.flags(), 5)) {
            return annotations.toList()
        }
        val resolutionContext = outer.cache
        return resolutionContext.components.annotationResolver
            .resolve(resolutionContext, annotations)
            .toList()
    }
}
