/*
 * Decodes by reading the input as a JSON element and then decoding that element with the
 * serializer a subclass returns from delegateSerializer. serialize only resolves a lookup for the
 * value, and descriptor is null.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

abstract class DelegatingJsonSerializer<T> : ValueSerializer {

  abstract fun delegateSerializer(): DecodingStrategy

  override fun deserialize(decoder: ValueDecoder): T {
    val jsonDecoder = JsonCodecs.asJsonDecoder(decoder)
    val element: JsonElement = jsonDecoder.readElement()
    val strategy = delegateSerializer() as ValueSerializer
    return jsonDecoder.json().decodeFromElement(strategy, element) as T
  }

  override fun serialize(encoder: ValueEncoder, value: Any) {
    encoder.module().resolve(null, value)
    // This path always fails once the lookup is done
    throw NullPointerException()
  }

  override val descriptor: TypeDescriptor?
    get() = null
}
