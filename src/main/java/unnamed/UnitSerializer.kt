/*
 * Serializes kotlin.Unit by passing every call to one ObjectSerializer named kotlin.Unit that
 * holds the Unit instance; the descriptor is read from it on each access.
 */
package unnamed

public object UnitSerializer : ObservableEventSink<Unit> {
    private val serializer = ObjectSerializer("kotlin.Unit", Unit)
    override fun deserialize(decoder: Decoder) {
        serializer.deserialize(decoder)
    }

    override val descriptor get() = serializer.descriptor

    override fun serialize(encoder: Encoder, value: Unit) {
        serializer.serialize(encoder, value)
    }

}
