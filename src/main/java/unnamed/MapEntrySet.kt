/*
 * Exposes a MapBacking's entries as a mutable set view whose reads and removals go straight to the
 * backing map, while adding entries always throws UnsupportedOperationException.
 */
package unnamed

class MapEntrySet<K : Any, V : Any>(val map: MapBacking<K, V>) : AbstractEntrySet<K, V>()
{
	override val size get() = map.size

	override fun add(element: MutableMap.MutableEntry<K, V>) = throw UnsupportedOperationException()

	override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>) = throw UnsupportedOperationException()

	override fun containsEntry(element: Map.Entry<K, V>) = map.containsEntry(element)

	override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>) = map.containsAll(elements)

	override fun removeEntry(element: Map.Entry<K, V>) = map.removeEntry(element)

	override fun clear() = map.clear()

	override fun isEmpty() = map.isEmpty()

	/**
	 * Each call builds a fresh MapBacking.EntriesIterator over the same map.
	 */
	override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = MapBacking.EntriesIterator(map)

	/**
	 * prepareForRemoval runs on the backing map before the inherited bulk removal iterates over
	 * and removes entries.
	 */
	override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean
	{
		map.prepareForRemoval()
		return super.removeAll(elements)
	}

	override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean
	{
		map.prepareForRemoval()
		return super.retainAll(elements)
	}
}
