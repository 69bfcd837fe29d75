/*
 * Wraps an Annotations value as a filter. Merging combines two filters' annotations and skips an
 * empty side, while equality and hash depend only on that value.
 */
package unnamed

import kotlin.reflect.KClass

class CompositeFilter(val items: Annotations) : Filter<CompositeFilter>() {

    override fun merge(filter: Filter<*>?): CompositeFilter {
        // A null argument returns this unchanged, and any other Filter type throws
        // ClassCastException at this cast.
        val other = filter as CompositeFilter? ?: return this
        val thisAnnotations = items
        val otherAnnotations = other.items
        return CompositeFilter(
            when {
                thisAnnotations.isEmpty() -> otherAnnotations
                otherAnnotations.isEmpty() -> thisAnnotations
                else -> CompositeAnnotations(listOf(thisAnnotations, otherAnnotations))
            }
        )
    }

    override fun getTypeClass(): KClass<out CompositeFilter> = CompositeFilter::class

    override fun castTo(filter: Filter<*>?): CompositeFilter? {
        return if (filter as CompositeFilter? == this) this
        else null
    }

    override fun equals(other: Any?) = if (other !is CompositeFilter) false else other.items == items

    override fun hashCode() = items.hashCode()
}
