/*
 * Stateless value type: all instances are equal, hash to zero, and print onClose as null.
 */
package unnamed

class Callbacks {
    override fun equals(other: Any?): Boolean {
        return other is Callbacks
    }
    override fun hashCode(): Int = 0
    override fun toString(): String {
        return "Callbacks(" + "onClose=" + null + ")"
    }
}
