/*
 * Holds a key together with its own Store, a reference count and a disposable flag.
 */
package unnamed

class Entry(val key2: Any?) {
    val store = Store()
    var refCount: Int = 0
    var isDisposable: Boolean = false

    /**
     * Two entries are equal only when all four fields match, so two entries with the same key but
     * different counts are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Entry) return false
        return key2 == other.key2 && store == other.store && refCount == other.refCount && isDisposable == other.isDisposable
    }

    /**
     * The hash uses the mutable refCount and isDisposable, so changing them alters the hash of an
     * entry already placed in a hash set or map key.
     */
    override fun hashCode(): Int {
        var result = key2?.hashCode() ?: 0
        result = 31 * result + store.hashCode()
        result = 31 * result + refCount.hashCode()
        result = 31 * result + isDisposable.hashCode()
        return result
    }

    override fun toString(): String {
        return "Entry(key=$key2, store=$store, refCount=$refCount, isDisposable=$isDisposable)"
    }
}
