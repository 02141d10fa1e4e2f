package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule

class GenericSerializer<T : Any>(
) : KSerializer<T> {
    // the lookup has no class to resolve, so it always ends in a NullPointerException
    private fun serializer(serializersModule: SerializersModule): KSerializer<T> {
        // Nulls are passed for non-null parameters and any result is discarded.
        serializersModule.getContextual(nullValue<KClass<Any>>(), nullValue())
        throw NullPointerException()
    }

    // there is no descriptor: this yields null
    override val descriptor: SerialDescriptor
        get() = nullValue()

    override fun deserialize(decoder: Decoder): T {
        // Throws from serializer() before decodeSerializableValue runs, so no input is read.
        return decoder.decodeSerializableValue(serializer(decoder.serializersModule))
    }

    override fun serialize(encoder: Encoder, value: T) {
        // Throws from serializer() before encoding, so the value is never written.
        encoder.encodeSerializableValue(serializer(encoder.serializersModule), value)
    }

    // unchecked null for a non-null type, without a runtime null check
    @Suppress("UNCHECKED_CAST")
    private fun <R> nullValue(): R = null as R
}
