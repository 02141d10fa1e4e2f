/*
 * KSerializer whose descriptor and delegate strategies are null under non-null types. serialize
 * and deserialize pass those nulls to the encoder or decoder and throw NullPointerException if
 * that call returns.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class UnsupportedSerializer<T> : KSerializer<T> {
    /**
     * A getter, not a stored field, so every access evaluates nullValue again.
     */
    override val descriptor: SerialDescriptor get() = nullValue()

    override fun serialize(encoder: Encoder, value: T) {
        // The value must be a BasePolymorphicUnit, or a ClassCastException is thrown. Its
        // serializedValue() is what gets handed to the encoder.
        val unit = value as PolymorphicUnit
        encoder.encodeNullableSerializableValue(nullValue<SerializationStrategy<Any>>(), (unit as BasePolymorphicUnit).serializedValue())
        throw NullPointerException()
    }

    override fun deserialize(decoder: Decoder): T {
        decoder.decodeSerializableValue(nullValue<DeserializationStrategy<Any?>>())
        throw NullPointerException()
    }
}

// Hands out null under a non-null type: this serializer has neither a descriptor nor a delegate.
@Suppress("UNCHECKED_CAST")
private fun <R> nullValue(): R = null as R
