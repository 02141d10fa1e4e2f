/*
 * Failure result for a closed state with an optional cause; instances compare equal only when
 * their causes are equal.
 */
package unnamed

class Closed(@JvmField val cause: Throwable?) : ResultFailure() {

    override fun equals(other: Any?): Boolean {
        return other is Closed
                && cause == other.cause
    }

    override fun hashCode(): Int {
        return cause?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Closed($cause)"
    }
}
