/*
 * Stores byte arrays as one Base64 string without line breaks. When reading JSON it also accepts
 * an array of numbers, and an empty string gives an empty array.
 */
package unnamed

import android.util.Base64
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.KSerializer

object ByteArrayBase64Serializer : KSerializer<ByteArray> {
    /**
     * The STRING primitive kind makes formats treat the value as a plain string, not as a list of
     * bytes.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ByteArrayBase64Serializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ByteArray) {
        val encoded = Base64.encodeToString(value, Base64.NO_WRAP)
        encoder.encodeString(encoded)
    }

    override fun deserialize(decoder: Decoder): ByteArray {
        // Only a JSON decoder exposes the raw element, so only JSON input may hold either a string
        // or an array; other formats must supply a string.
        return if (decoder is JsonDecoder) {
            val el = decoder.decodeJsonElement()
            when {
                el is JsonPrimitive && el.isString -> {
                    val s = el.content
                    if (s.isEmpty()) byteArrayOf() else Base64.decode(s, Base64.DEFAULT)
                }
                el is JsonArray -> {
                    // Each element is parsed as an Int and cut to its low 8 bits, so 255 becomes
                    // -1 and 256 becomes 0; a non-integer element throws NumberFormatException.
                    ByteArray(el.size) { i ->
                        el[i].jsonPrimitive.content.toInt().toByte()
                    }
                }
                else -> {
                    // fallback: proviamo a leggere come stringa/primitiva
                    val fallback = el.toString().trim('"')
                    // Other elements are turned into their JSON text with the quotes trimmed and
                    // then Base64-decoded, which throws IllegalArgumentException on text that is
                    // not Base64.
                    if (fallback.isEmpty()) byteArrayOf() else Base64.decode(fallback, Base64.DEFAULT)
                }
            }
        } else {
            val s = decoder.decodeString()
            if (s.isEmpty()) byteArrayOf() else Base64.decode(s, Base64.DEFAULT)
        }
    }

}
