/*
 * Protobuf-lite style message with an int version as field 1 and a ConfigParams message as field
 * 2. A single default instance is created and registered in the static initializer. Parsing,
 * newBuilder and dynamicMethod all work from that default instance. dynamicMethod answers the
 * runtime's requests by operation number, including the lazy creation of one shared parser.
 * Reading params never yields null, because an unset field falls back to ConfigParams' default
 * instance.
 */
package unnamed;

public final class VersionedConfig extends Message {
    public static final int PARAMS_FIELD_NUMBER = 2;
    private ConfigParams params_;

    private static volatile ProtoParser PARSER;
    private static final VersionedConfig DEFAULT_INSTANCE;

    private int version_;
    public static final int VERSION_FIELD_NUMBER = 1;

    static {
        VersionedConfig configDefaultInstance = new VersionedConfig();
        DEFAULT_INSTANCE = configDefaultInstance;
        // Because registration runs in the static initializer, the default instance is in place
        // before any static method of this class can run.
        Message.registerDefaultInstance(VersionedConfig.class, configDefaultInstance);
    }

    public static VersionedConfig parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        // Malformed input surfaces as the declared InvalidProtocolException.
        return (VersionedConfig) Message.parseMessage(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static void clearVersion(VersionedConfig configTest) {
        // Zero is also what getVersion returns for a message whose version was never set.
        configTest.version_ = 0;
    }

    public static void setParams(VersionedConfig configTest, ConfigParams params) {
        // These getClass() calls reject a null message or null params before the assignment, so
        // params_ is never set to null here.
        configTest.getClass();
        params.getClass();
        configTest.params_ = params;
    }

    public static VersionedConfigBuilder newBuilder() {
        return (VersionedConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Case 2 lists the fields as version_ then params_, matching field numbers 1 and 2. Case 3
        // creates a new empty message, case 4 a builder seeded from the default, and case 5
        // returns the shared default.
        switch (ColumnSetBuilder.methodOf(method)) {
            case 0:
                return Byte.valueOf((byte)1);
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"version_", "params_"};
                return new ProtoInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new VersionedConfig();
            case 4:
                return new VersionedConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read outside the lock avoids synchronizing
                // once PARSER is set, and the second read inside the lock stops two threads from
                // both creating a parser.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    Class cls = VersionedConfig.class;
                    synchronized (cls) {
                        parser = PARSER;
                        if (parser == null) {
                            ProtoLoader protoLoader = new ProtoLoader();
                            parser = protoLoader;
                            PARSER = protoLoader;
                        }
                    }
                }
                return parser;
            default:
                // Any operation number without its own case is treated as unreachable.
                Preconditions.unreachable();
                return null;
        }
    }

    public final ConfigParams getParams() {
        ConfigParams params = this.params_;
        // An unset params field yields ConfigParams' default instance, so callers always receive a
        // non-null message.
        return params == null ? ConfigParams.getDefaultInstance() : params;
    }

    public final int getVersion() {
        return this.version_;
    }
}
