/*
 * Implements collection deserialization around a mutable builder. Subclasses decide how the
 * builder is created, filled and turned into the result. decode streams element indices from a
 * composite decoder into readElement until the decoder reports that none are left.
 */
package unnamed

internal sealed class CollectionSerializer3<Element, Collection, Builder> : ObservableEventSink<Collection> {
    abstract fun createBuilder(): Builder
    abstract fun startIndex(builder: Builder): Int
    abstract fun iterator(collection: Collection): Iterator<Element>
    abstract fun sizeOf(collection: Collection): Int
    abstract fun readElement(decoder: Decoder2, index: Int, builder: Builder)
    abstract fun toBuilder(collection: Collection): Builder
    abstract fun toResult(builder: Builder): Collection

    override fun deserialize(decoder: Decoder): Collection = decode(decoder)
    fun decode(decoder: Decoder): Collection {
        val builder = createBuilder()
        // Each index read is shifted by this offset before readElement sees it.
        val startIndex = startIndex(builder)
        val compositeDecoder = decoder.beginStructure(descriptor)
        while (true) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index == -1) break // no elements left
            readElement(compositeDecoder, startIndex + index, builder)
        }
        compositeDecoder.endStructure(descriptor)
        return toResult(builder)
    }
}
