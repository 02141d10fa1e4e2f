/*
 * Serializes a JsonPrimitive by handing JsonNull and every other value to separate serializers,
 * and deserializes by decoding a whole JSON element and accepting it only when it is a primitive.
 * An object or array makes deserialization throw, with the element's class named in the message.
 */
package unnamed

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * Serializer for [JsonPrimitive] values.
 */
public object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    override val descriptor: SerialDescriptor =
        tj3.i("kotlinx.serialization.json.JsonPrimitive", lb2.m)

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val input = sp1.J(decoder)
        val element = input.decodeJsonElement()
        if (element !is JsonPrimitive) {
            val message = "Unexpected JSON element, expected JsonPrimitive, had ${element::class}"
            // The element's text is only attached when the configuration asks for it.
            val elementText = if (input.A().a.j) p02.p0(element.toString(), -1).toString() else null
            throw i91(p02.a0(-1, message, null, null, elementText))
        }
        return element
    }

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        sp1.K(encoder)
        // JsonNull is written with its own serializer; any other value is cast to JsonLiteral, so
        // a different JsonPrimitive subtype would fail here.
        when (value) {
            is JsonNull -> encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
            else -> encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }
}
