/*
 * Serializes UByte through inline encoding as a signed Byte under the name kotlin.UByte.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
object UByteSerializer : KSerializer<UByte> {
    override val descriptor: SerialDescriptor =
        buildInlineDescriptor("kotlin.UByte", Byte.serializer())

    /**
     * toByte and toUByte keep the bits, so 200u is written as -56 and -56 reads back as 200u.
     */
    override fun deserialize(decoder: Decoder): UByte = decoder.decodeInline(descriptor).decodeByte().toUByte()

    override fun serialize(encoder: Encoder, value: UByte) {
        encoder.encodeInline(descriptor).encodeByte(value.toByte())
    }
}
