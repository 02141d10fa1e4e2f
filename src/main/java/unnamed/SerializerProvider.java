/*
 * Returns the shared ZoneSerializer instance, typed as an ObservableEventSink.
 */
package unnamed;

public final class SerializerProvider {
    public final ObservableEventSink serializer() {
        return ZoneSerializer.INSTANCE;
    }
}
