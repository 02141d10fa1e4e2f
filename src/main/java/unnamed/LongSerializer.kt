/*
 * Reads and writes Long values straight through the format's primitive long methods, described as
 * a LONG primitive under the built-in Kotlin name. The suppression annotation is what allows use
 * of the library's internal descriptor class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PrimitiveSerialDescriptor

object LongSerializer : KSerializer<Long> {
    override fun deserialize(decoder: Decoder): Long {
        return decoder.decodeLong()
    }

    // Descriptor class constructed directly, as the public factory rejects built-in serial names
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Long) {
        encoder.encodeLong(value)
    }
}
