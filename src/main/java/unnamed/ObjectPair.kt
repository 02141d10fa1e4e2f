package unnamed

import java.io.Serializable

/**
 * Equality and hash follow both elements, and two nulls count as equal, so equal pairs work as map
 * keys.
 */
class ObjectPair(val first: Any?, val second: Any?) : Serializable {

    override fun equals(that: Any?): Boolean {
        if (this === that) return true
        if (that !is ObjectPair) return false
        var pair = that
        if (if (first != null) first != pair.first else pair.first != null) return false
        return if (second != null) second == pair.second else pair.second == null
    }

    override fun hashCode(): Int {
        var result = if (first != null) first.hashCode() else 0
        result = 31 * result + if (second != null) second.hashCode() else 0
        return result
    }

    override fun toString(): String = "($first, $second)"
}
