/*
 * Builds a persistent hash map from typed keys, hashing each element's type through the shared
 * factory; the root grows from empty to one leaf to a branch as elements arrive. The factory
 * reuses EMPTY for empty lists and caches computed ints per string.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class HashTrieMap(elements: List<TypedKey<*>>) :
    PersistentHashMap<TypedKey<*>, TypedKey<*>>() {

    init {
        // node is inherited from PersistentHashMap
        node = EmptyNode
        for (element in elements) {
            val key = element.type
            val hash = factory.hashOf(key)

            when (node.kind()) {
                0 -> {
                    node = LeafNode(element, hash)
                }

                1 -> {
                    val existingLeaf = node as LeafNode
                    val existingHash = existingLeaf.hash

                    // Equal hashes replace the leaf, so the later element wins; different hashes
                    // move both into a new branch.
                    if (existingHash == hash) {
                        node = LeafNode(element, hash)
                    } else {
                        val newNode = BranchNode()
                        node = newNode
                        newNode.insert(existingHash, existingLeaf.value)
                        newNode.insert(hash, element)
                    }
                }

                else -> {
                    node.insert(hash, element)
                }
            }
        }
    }

    object Factory : PersistentMapFactory<TypedKey<*>, TypedKey<*>>() {
        fun of(elements: List<TypedKey<*>>): HashTrieMap {
            return if (elements.isEmpty()) EMPTY else HashTrieMap(elements)
        }

        override fun getOrComputeInt(map: ConcurrentHashMap<String, Int>, value: String, defaultValue: (String) -> Int): Int {
            // A plain read serves hits; a miss locks the map, so defaultValue runs once per string
            // among callers of this method.
            return map[value] ?: synchronized(map) {
                map.getOrPut(value) { defaultValue(value) }
            }
        }
    }

    companion object {
        val factory = Factory
        val EMPTY = HashTrieMap(emptyList())
    }
}
