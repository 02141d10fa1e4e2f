/*
 * Lets kotlinx.serialization write a Long as text and read it back, so formats see a string rather
 * than a number.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [Long] values as their decimal string form.
 */
object LongAsStringSerializer : KSerializer<Long> {
    /**
     * Declaring PrimitiveKind.STRING makes formats treat the value as text; for example, 42 is
     * written as "42" rather than as a number.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.serialization.LongAsStringSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Long) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Long {
        // toLong throws NumberFormatException for text that is not a valid decimal Long, such as
        // "1.5" or a value out of the Long range.
        return decoder.decodeString().toLong()
    }
}
