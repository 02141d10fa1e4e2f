/*
 * Adapts a collection to element-wise encoding and decoding: the subclass supplies the size, the
 * iterator and how a decoded element goes into its builder, and this class drives the per-index
 * element calls.
 */
package unnamed

internal abstract class CollectionSerializer<Element, Collection, Builder>(
    private val elementSerializer: KSerializer<Element>
) : CollectionSerializer3<Element, Collection, Builder>() {

    /**
     * Each element is decoded on its own at its index with no previous value, then handed to
     * appendElement.
     */
    override fun readElement(decoder: Decoder2, index: Int, builder: Builder) {
        appendElement(
            index,
            builder,
            decoder.decodeSerializableElement(descriptor, index, elementSerializer, null)
        )
    }

    override fun serialize(encoder: Encoder, value: Collection) {
        val size = sizeOf(value)
        val descriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val iterator = iterator(value)
        // The loop runs on the size taken beforehand, so the iterator is advanced exactly that
        // many times.
        for (index in 0 until size) {
            composite.encodeSerializableElement(this.descriptor, index, elementSerializer, iterator.next())
        }
        composite.endStructure(descriptor)
    }

    abstract fun appendElement(index: Int, builder: Builder, element: Element)
}
