/*
 * A concrete builder that clones through cloneBuilder and reports the instance it was built with
 * as the default for its type.
 */
package unnamed;

public final class MessageBuilder
        extends AbstractMessageBuilder
        implements ProtoMessageOrBuilder {

    public MessageBuilder(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }

    @Override public Object clone()
    {
        return cloneBuilder();
    }

    @Override public ProtoMessage getDefaultInstanceForType()
    {
        return defaultInstance;
    }
}
