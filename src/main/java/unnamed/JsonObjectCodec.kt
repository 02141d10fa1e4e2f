/*
 * Serializes a JsonObject as a map from String to JsonElement, using a map serializer built from
 * the string serializer and JsonElementCodec. It decodes that same map shape and wraps the result
 * in a new JsonObject.
 */
package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlin.jvm.internal.StringCompanionObject

object JsonObjectCodec : ValueSerializer {

  override val descriptor: TypeDescriptor = ObjectDescriptor.SHARED

  override fun serialize(encoder: ValueEncoder, value: Any) {
    // A value that is not a JsonObject throws ClassCastException here.
    val jsonObject = value as JsonObject
    JsonCodecs.asJsonEncoder(encoder)
    SerializerFactory.mapSerializer(SerializerFactory.serializer(StringCompanionObject.INSTANCE), JsonElementCodec.INSTANCE).serialize(encoder, jsonObject)
  }

  override fun deserialize(decoder: ValueDecoder): JsonObject {
    JsonCodecs.asJsonDecoder(decoder)
    return JsonObject(SerializerFactory.mapSerializer(SerializerFactory.serializer(StringCompanionObject.INSTANCE), JsonElementCodec.INSTANCE).deserialize(decoder) as Map<String, JsonElement>)
  }
}
