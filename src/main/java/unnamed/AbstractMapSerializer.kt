/*
 * Writes a map-like collection as a flat run of alternating key and value elements, and reads it
 * back one key/value pair at a time into a mutable map builder. writeContent opens a structure,
 * writes each entry's key at an even index and its value at the next index, then closes the
 * structure. readElement is handed the key's index, reads the key, expects the decoder to report
 * the following index for the value, and stores the value under that key.
 */
package unnamed

abstract class AbstractMapSerializer<Key, Value, Collection, Builder : MutableMap<Key, Value>> constructor(
    valueSerializer: Content<Value>,
) : CollectionDecoder<Map.Entry<Key, Value>, Collection, Builder>() {
    val keyDescriptor: KeyDescriptor = KeyDescriptor
    val valueSerializer: Content<Value> = valueSerializer

    override fun writeContent(encodeWriter: EncodeWriter, collection: Collection) {
        size(collection)
        val composite = encodeWriter.beginStructure(range)
        // Each entry uses two element indices, so the third entry's key goes to index 4 and its
        // value to index 5.
        var n = 0
        collection.elementIterator().forEach { (key, value) ->
            val valueIndex = n + 1
            composite.writeElement(range, n, keyDescriptor, key)
            n += 2
            composite.writeElement(range, valueIndex, valueSerializer, value)
        }
        composite.end(range)
    }

    override fun readElement(
        decodeReader: DecodeReader,
        n: Int,
        builder: Builder,
    ) {
        val key = decodeReader.readElement(range, n, keyDescriptor, null)
        val valueIndex = decodeReader.decodeElementIndex(range)
        when {
            // The value must arrive at index n + 1. For a key read at 4, any reported index other
            // than 5 ends in err.
            valueIndex == n + 1 -> {
                // For a primitive value kind, a repeated key's new value simply replaces the old
                // one.
                val containsKey = builder.containsKey(key)
                val serializer = valueSerializer
                // An existing value is passed on for merging unless the value kind is primitive
                builder[key] = if (containsKey && serializer.descriptor.kind !is PrimitiveElementKind) {
                    decodeReader.readElement(range, valueIndex, serializer, builder.getValue(key))
                } else {
                    decodeReader.readElement(range, valueIndex, serializer, null)
                }
            }
            else -> {
                err("Value must follow key in a map, index for key: $n, returned index for value: $valueIndex")
            }
        }
    }
}
