/*
 * Holds two nullable values with value-based equality and hashing, and is Serializable.
 */
package unnamed

import java.io.Serializable

class ObjectPair(val first: Any?, val second: Any?) : Serializable {

    override fun equals(that: Any?): Boolean {
        if (this === that) return true
        if (that !is ObjectPair) return false
        // Comparison is null-aware: two nulls match, and null never matches a non-null value.
        if (if (first != null) first != that.first else that.first != null) return false
        return if (second != null) second == that.second else that.second == null
    }

    override fun hashCode(): Int {
        // A null element counts as 0, so equal pairs hash alike; for example, (null, null) hashes
        // to 0.
        var result = if (first != null) first.hashCode() else 0
        result = 31 * result + if (second != null) second.hashCode() else 0
        return result
    }

    override fun toString(): String = "($first, $second)"
}
