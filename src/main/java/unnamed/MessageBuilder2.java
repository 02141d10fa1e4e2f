/*
 * Builder for a proto message type: clone copies the builder, and the default instance is the one
 * passed at construction.
 */
package unnamed;

public final class MessageBuilder2 extends ProtoMessageBuilder implements ProtoMessageAccessor {
    public MessageBuilder2(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return defaultInstance;
    }
}
