package unnamed

class UInt(@JvmField val data: Int) : Comparable<UInt> {

    // Flipping the sign bit makes the signed comparison order the values as unsigned.
    override fun compareTo(other: UInt): Int = (this.data xor Int.MIN_VALUE).compareTo(other.data xor Int.MIN_VALUE)

    /**
     * Widening and masking gives the unsigned value, so data -1 prints 4294967295.
     */
    override fun toString(): String = (data.toLong() and 0xffffffffL).toString()

    override fun hashCode(): Int = data.hashCode()

    override fun equals(other: Any?): Boolean = other is UInt && this.data == other.data

    companion object
}
