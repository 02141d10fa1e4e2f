/*
 * Immutable value pairing an id with a transport context and event data; equality and hashing
 * cover all three fields.
 */
package unnamed;

public final class PersistedEvent {
    public final long id;
    public final BufferPool transportContext;
    public final EventData event;

    public PersistedEvent(long id, BufferPool transportContext, EventData eventData) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = eventData;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == (this)) {
            return true;
        }
        if (object instanceof PersistedEvent) {
            object = (PersistedEvent)object;
            // The fields are dereferenced without null checks, so a null transportContext or event
            // throws NullPointerException here.
            return this.id == ((PersistedEvent)object).id && this.transportContext.equals(((PersistedEvent)object).transportContext) && this.event.equals(((PersistedEvent)object).event);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long l = this.id;
        // The long id is folded to an int by XORing its high and low halves. 0xF4243 is 1000003,
        // the same multiplier that mixes in each later field's hash.
        return (((int)(l >>> 32 ^ l) ^ 0xF4243) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
