/*
 * Walks an IndexedArrayMap by position and returns itself from each next() call, so the same
 * object is both the iterator and the current map entry. The entryValid flag guards every entry
 * accessor: next() sets it and remove() clears it, and any entry access while it is clear goes to
 * KeyTypeFactory.throwIllegalState. The lastIndex field holds the current end bound, and remove()
 * moves it and index together so iteration stays in step with the shrinking container.
 */
package unnamed

class ContainerEntryIterator(
    private val container: IndexedArrayMap<Any?, Any?>
) : MutableIterator<Any?>, MutableMap.MutableEntry<Any?, Any?> {

    private var entryValid: Boolean = false
    /**
     * Read once from container.size() at construction. Only remove() through this iterator lowers
     * it, so other changes to the container are not reflected here.
     */
    private var lastIndex: Int = container.size() - 1
    /**
     * Starts at -1 so that the first next() lands on position 0.
     */
    private var index: Int = -1

    override fun equals(other: Any?): Boolean {
        if (!entryValid) {
            KeyTypeFactory.throwIllegalState("This container does not support retaining Map.Entry objects")
            return false
        }
        return if (other is Map.Entry<*, *>) {
            other.key == container.keyAt(index) && other.value == container.valueAt(index)
        } else {
            false
        }
    }

    override val key: Any?
        get() {
            return if (entryValid) {
                container.keyAt(index)
            } else {
                KeyTypeFactory.throwIllegalState("This container does not support retaining Map.Entry objects")
                null
            }
        }

    override val value: Any?
        get() {
            return if (entryValid) {
                container.valueAt(index)
            } else {
                KeyTypeFactory.throwIllegalState("This container does not support retaining Map.Entry objects")
                null
            }
        }

    /**
     * For example, a container of size 3 gives lastIndex 2. This is true at index -1, 0 and 1, so
     * next() visits positions 0, 1 and 2.
     */
    override fun hasNext(): Boolean = index < lastIndex

    override fun hashCode(): Int {
        if (!entryValid) {
            KeyTypeFactory.throwIllegalState("This container does not support retaining Map.Entry objects")
            return 0
        }
        val key = container.keyAt(index)
        val value = container.valueAt(index)
        val keyHash = key?.hashCode() ?: 0
        val valHash = value?.hashCode() ?: 0
        // Null keys or values count as 0, and the two hashes are XORed, which is the
        // java.util.Map.Entry hashCode rule.
        return keyHash xor valHash
    }

    override fun next(): Any? {
        return if (hasNext()) {
            index++
            entryValid = true
            this
        } else {
            ErrorThrower.throwNoSuchElementEmpty()
            null
        }
    }

    override fun remove() {
        if (entryValid) {
            container.removeAt(index)
            // Both index and lastIndex drop by one, so the next call to next() and the end bound
            // still line up with a container that is now one element shorter.
            index--
            lastIndex--
            entryValid = false
        } else {
            ErrorThrower.throwIllegalStateEmpty()
        }
    }

    override fun setValue(newValue: Any?): Any? {
        return if (entryValid) {
            container.setValueAt(index, newValue)
        } else {
            KeyTypeFactory.throwIllegalState("This container does not support retaining Map.Entry objects")
            null
        }
    }

    /**
     * Reads through the key and value getters, so with no current entry it also ends up in
     * throwIllegalState.
     */
    override fun toString(): String = "$key=$value"
}
