/*
 * Serializes bytes; any Number is narrowed with toByte, so 300 is written as 44, and non-numbers
 * fail the cast.
 */
package unnamed

object ByteValueSerializer : ObservableEventSink {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Byte", PrimitiveKinds.BYTE)

    override fun deserialize(decoder: ValueDecoder): Any = decoder.decodeByte()

    override fun serialize(encoder: ValueEncoder, value: Any?) {
        encoder.encodeByte((value as Number).toByte())
    }
}
