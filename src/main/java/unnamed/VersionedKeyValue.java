/*
 * Protocol-buffer-style message with an int version (field 1) and a byte-sequence key value (field
 * 3). One default instance, created and registered when the class loads, backs parsing, builder
 * creation and the dynamicMethod dispatcher. That dispatcher answers requests by code with new
 * instances, builders, message info, the default instance or a lazily made parser. The static
 * helpers change fields in place on the message they are given.
 */
package unnamed;

public final class VersionedKeyValue extends ProtoMessage {
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile ProtoParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Unset fields read as EMPTY and 0, the same values the default instance holds.
     */
    private ByteSequence keyValue_ = ByteSequence.EMPTY;
    private int version_;

    static {
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        ProtoMessage.registerDefaultInstance(VersionedKeyValue.class, versionedKeyValue);
    }

    public static void clearVersion(VersionedKeyValue versionedKeyValue) {
        versionedKeyValue.version_ = 0;
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, LiteralByteSequence byteString) {
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = byteString;
    }

    public static VersionedKeyValue parseFrom(ByteSequence byteString, ProtoExtensions
            extensionRegistry) throws InvalidProtocolException {
        // Parsing starts from the default instance, and malformed input throws
        // InvalidProtocolException.
        return (VersionedKeyValue) ProtoMessage.parseFromInternal(DEFAULT_INSTANCE, byteString,
                extensionRegistry);
    }

    public static VersionedBuilder newBuilder() {
        return (VersionedBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke) {
        switch (ColumnSetBuilder.getMethodToInvoke(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Describes the message from the default instance and the two backing field names,
                // version_ then keyValue_.
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"version_",
                        "keyValue_"});
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new VersionedBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser protoParser;
                // Double-checked lazy creation. The volatile read skips the lock once PARSER is
                // set, and the second read inside the lock stops two threads from both creating a
                // parser.
                protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (VersionedKeyValue.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new ProtoLoader();
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                // Any other code goes to ProtoSupport.unsupportedOperation, and the null after it
                // is returned only if that call returns.
                ProtoSupport.unsupportedOperation();
                return null;
        }
    }

    public final ByteSequence getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
