/*
 * Serializer for List<CharSequence> whose descriptor holds only the serial name and no element
 * descriptors; any attempt to encode or decode fails with a message built from that name and the
 * encoder or decoder.
 */
package unnamed

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Neither direction is supported; both always throw
object ListOfCharSequenceSerializer: ObservableEventSink<List<CharSequence>> {
    override val descriptor = createSerialDescriptor("kotlin.collections.List<kotlin.CharSequence>", *emptyArray())

    override fun deserialize(decoder: Decoder): List<CharSequence> {
        throw IllegalArgumentException(decodingNotSupportedMessage(descriptor.serialName, decoder))
    }

    override fun serialize(encoder: Encoder, value: List<CharSequence>) {
        throw IllegalArgumentException(encodingNotSupportedMessage(descriptor.serialName, encoder))
    }
}
