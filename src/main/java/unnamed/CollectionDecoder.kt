package unnamed

internal abstract class CollectionDecoder<Element, Collection, Builder>
    : Content<Collection> {

    public override fun decode(decoder: DecodeReader): Collection {
        val builder = createBuilder()
        // The offset is taken once from the empty builder, so with offset 3 element index 0 is
        // read into slot 3.
        val position = getBuilderOffset(builder)
        val composite = decoder.beginStructure(getDescriptor())
        while (true) {
            val index = composite.decodeElementIndex(getDescriptor())
            // -1 marks the end of the structure
            if (index == -1) break
            // readElement is given the composite reader, not the outer decoder.
            readElement(composite, position + index, builder)
        }
        // endStructure runs only after the end marker, so a failing readElement skips it.
        composite.endStructure(getDescriptor())
        return build(builder)
    }

    /**
     * Creates an empty [Builder] container for subsequent decoding.
     */
    abstract fun createBuilder(): Builder

    /**
     * Builder classes have their own indexing, separate from [Collection] indices.
     * [getBuilderOffset] returns an additive offset to make [Collection] indices match format
     * [Builder] indices.
     */
    abstract fun getBuilderOffset(builder: Builder): Int

    /**
     * Returns an [Iterator] over the elements of given [Collection].
     */
    abstract fun elementIterator(collection: Collection): Iterator<Element>

    /**
     * The size of the collection.
     */
    abstract fun size(collection: Collection): Int

    /**
     * Reads the element at [index] into [builder].
     */
    abstract fun readElement(reader: DecodeReader, index: Int, builder: Any?)

    /**
     * Creates a result collection from its builder.
     */
    abstract fun build(builder: Builder): Collection
}
