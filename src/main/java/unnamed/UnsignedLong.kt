package unnamed

class UnsignedLong internal constructor(private val value: Long) : Comparable<UnsignedLong> {

    /**
     * Flipping the sign bit maps unsigned order onto signed order: 0 becomes Long.MIN_VALUE and -1
     * (2^64-1) becomes Long.MAX_VALUE.
     */
    override fun compareTo(other: UnsignedLong): Int =
            (value xor SIGN_BIT).compareTo(other.value xor SIGN_BIT)

    override fun equals(other: Any?) = (other is UnsignedLong) && value == other.value

    override fun hashCode() = value.hashCode()

    override fun toString(): String {

        if (value >= 0) return value.toString(10)

        // Divide the unsigned value by 10 through an unsigned shift; the first estimate of the
        // quotient may be one too small, which shows as a remainder of 10 or more.
        val quotient = ((value ushr 1) / 10) shl 1
        // For -1: quotient 1844674407370955160 leaves 15, giving 1844674407370955161 and 5.
        val bottomDigit = value - quotient * 10
        return if (bottomDigit >= 10) (quotient + 1).toString(10) + (bottomDigit - 10).toString(10)
        else quotient.toString(10) + bottomDigit.toString(10)
    }

    companion object {

        private const val SIGN_BIT = Long.MIN_VALUE

    }

}
