/*
 * Serializes Short values for kotlinx.serialization by passing them straight to the encoder's and
 * decoder's short primitives and by reusing the built-in Short serializer's descriptor, so the
 * output matches the standard Short form.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ShortSerializer : KSerializer<Short> {
    // primitive descriptor named "kotlin.Short" of kind PrimitiveKind.SHORT
    override val descriptor: SerialDescriptor = Short.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Short) {
        encoder.encodeShort(value)
    }

    override fun deserialize(decoder: Decoder): Short = decoder.decodeShort()
}
