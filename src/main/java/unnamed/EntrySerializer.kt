/*
 * Serializes Map.Entry values through a key serializer and a value serializer, described by a
 * MAP-kind descriptor; entries are split into key and value, and decoded pairs are rebuilt as
 * ImmutableMapEntry.
 */
package unnamed

class EntrySerializer<K, V>(
    keySerializer: ObservableEventSink,
    valueSerializer: ObservableEventSink
) : KeyValuePairSerializer<K, V, Map.Entry<K, V>>(keySerializer, valueSerializer) {

    override val descriptor: TypeDescriptor = DescriptorBuilders.buildDescriptor(
        "kotlin.collections.Map.Entry",
        CaseSelector.MAP,
        arrayOf<TypeDescriptor>(),
        BuilderLambda(10, keySerializer, valueSerializer)
    )

    override fun extractKey(entry: Map.Entry<K, V>): K = entry.key
    override fun extractValue(entry: Map.Entry<K, V>): V = entry.value
    override fun combine(k: K, v: V): Map.Entry<K, V> = ImmutableMapEntry(k, v)
}
