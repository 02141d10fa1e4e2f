package unnamed

/**
 * Read-only [Map.Entry] holding a key and a value.
 */
data class ImmutableMapEntry<K, V>(
    override val key: K,
    override val value: V
) : Map.Entry<K, V> {
    /**
     * Overrides the data-class default, which would print the class name ImmutableMapEntry.
     */
    override fun toString(): String = "MapEntry(key=$key, value=$value)"
}
