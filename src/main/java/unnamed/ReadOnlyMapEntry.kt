/*
 * Pairs a fixed key and value as a Map.Entry, with mutable prev and next links and an accessed
 * flag.
 */
package unnamed

class ReadOnlyMapEntry<K, V>(override val key: K, override val value: V)
    : Map.Entry<K, V> {
    var prev: ReadOnlyMapEntry<K, V>? = null
    var next: ReadOnlyMapEntry<K, V>? = null
    var accessed = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReadOnlyMapEntry<*, *>) {
            return false
        }
        // Links and the accessed flag are ignored, so equal key and value suffice.
        return key == other.key && value == other.value
    }

    override fun hashCode(): Int {
        return 31 * (key?.hashCode() ?: 0) + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Entry(key=$key, value=$value)"
    }
}
