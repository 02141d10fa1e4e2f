/*
 * Holds shared map-entry metadata with string keys and message values.
 */
package unnamed;

public abstract class ProtoDescriptors {
    public static final MapEntryMetadata registry = new MapEntryMetadata(WireFieldType.STRING, WireFieldType.MESSAGE, EntryValueMessage.defaultInstance());
}
