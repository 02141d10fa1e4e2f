/*
 * Serializer for Nothing that can never run, since Nothing has no instances: each direction throws
 * what er2 builds.
 */
package unnamed

internal object NothingSerializer : ObservableEventSink<Nothing> {
    override val descriptor: SerialDescriptor = NothingDescriptor

    override fun deserialize(decoder: Decoder): Nothing = throw er2("'kotlin.Nothing' does not have instances")
    override fun serialize(encoder: Encoder, value: Nothing) = throw er2("'kotlin.Nothing' cannot be serialized")
}
