package unnamed

import java.util.ConcurrentModificationException

/** This is the implementation of [MutableMap.MutableEntry] for [BackingMap]. */
class BackingMapEntry(
    val map: BackingMap,
    val index: Int
) : MutableMap.MutableEntry<Any?, Any?> {
    /**
     * Snapshot taken at creation; any later change to modCount makes every accessor throw.
     */
    val expectedModCount: Int = map.modCount

    fun checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw ConcurrentModificationException("The backing map has been modified after this entry was obtained.")
        }
    }

    override val key: Any?
        get() {
            checkForComodification()
            return map.keysArray[index]
        }

    override val value: Any?
        get() {
            checkForComodification()
            // Throws NullPointerException if valuesArray has not been allocated yet.
            return map.valuesArray!![index]
        }

    /**
     * Returns `true` if [other] is a [Map.Entry] with a key and a value
     * equal to `this.key` and `this.value` respectively.
     */
    override fun equals(other: Any?): Boolean =
        other is Map.Entry<*, *> && other.key == key && other.value == value

    /**
     * Returns the hash code of entry, which is the result of
     * `key.hashCode() xor value.hashCode()`.
     */
    override fun hashCode(): Int = key.hashCode() xor value.hashCode()

    /**
     * Returns the string representation of entry in the form
     * "`$key=$value`".
     */
    override fun toString(): String = "$key=$value"

    override fun setValue(newValue: Any?): Any? {
        checkForComodification()
        map.ensureMutable()

        var values = map.valuesArray

        // Values are allocated lazily, sized to keysArray so index is always in range.
        if (values == null) {
            val size = map.keysArray.size
            if (size < 0) {
                throw IllegalArgumentException("capacity must be non-negative.")
            }
            values = arrayOfNulls<Any?>(size)
            map.valuesArray = values
        }

        val oldValue = values[index]
        values[index] = newValue

        return oldValue
    }
}
