package unnamed

/**
 * A duration kept in a single [rawValue]: the amount shifted left by one, with the lowest bit
 * telling whether it counts nanoseconds (0) or milliseconds (1).
 */
class Duration(val rawValue: Long) : Comparable<Duration> {

    /**
     * Compares this duration with the [other] duration.
     *
     * @return zero if this duration is equal to the [other] duration, a negative number if it is less than the other,
     * or a positive number if it is greater than the other.
     */
    override operator fun compareTo(other: Duration): Int {
        return compareRaw(this.rawValue, other.rawValue)
    }

    /**
     * Returns `true` if [other] is another [Duration] instance with the same raw value.
     */
    override fun equals(other: Any?): Boolean {
        return other is Duration && this.rawValue == other.rawValue
    }

    override fun hashCode(): Int = rawValue.hashCode()

    /**
     * Returns the non-zero components of this [Duration], for example "1d 2h 3m 4.5s", "1.5ms" or "-(1h 30m)".
     *
     * - Zero value is represented in seconds unit: "0s".
     * - Infinity values are represented by "Infinity", "-Infinity" strings.
     */
    override fun toString(): String {
        val value = rawValue

        if (value == 0L) return "0s"

        if (value == INFINITE) return "Infinity"
        if (value == NEG_INFINITE) return "-Infinity"

        val strBuilder = StringBuilder()
        val hasSign = value < 0
        if (hasSign) strBuilder.append('-')

        val absolute = if (value < 0) negateRaw(value) else value

        val days = getInUnit(absolute, DurationUnit.DAYS)

        // An infinite amount would print only days, so the smaller parts are forced to zero.
        val hours = if (isInfiniteRaw(absolute)) 0 else (getInUnit(absolute, DurationUnit.HOURS) % 24).toInt()
        val minutes = if (isInfiniteRaw(absolute)) 0 else (getInUnit(absolute, DurationUnit.MINUTES) % 60).toInt()
        val seconds = if (isInfiniteRaw(absolute)) 0 else (getInUnit(absolute, DurationUnit.SECONDS) % 60).toInt()
        val nanoSeconds = nanosecondsPart(absolute)

        val hasDays = days != 0L
        val hasHours = hours != 0
        val hasMinutes = minutes != 0
        val hasSeconds = seconds != 0 || nanoSeconds != 0

        var components = 0

        if (hasDays) {
            strBuilder.append(days)
            strBuilder.append('d')
            components++
        }

        // Hours are printed even when zero if days and a smaller part exist. For example, 1 day
        // and 5 seconds gives "1d 0h 0m 5s".
        if (hasHours || (hasDays && (hasMinutes || hasSeconds))) {
            if (components++ > 0) strBuilder.append(' ')
            strBuilder.append(hours)
            strBuilder.append('h')
        }

        if (hasMinutes || (hasSeconds && (hasHours || hasDays))) {
            if (components++ > 0) strBuilder.append(' ')
            strBuilder.append(minutes)
            strBuilder.append('m')
        }

        if (hasSeconds) {
            if (components++ > 0) strBuilder.append(' ')
            // A sub-second value on its own prints in the largest unit that is at least 1:
            // 1_500_000 ns gives "1.5ms" and 2_000 ns gives "2us".
            if (seconds != 0 || hasDays || hasHours || hasMinutes) {
                appendFractional(strBuilder, seconds, nanoSeconds, 9, "s", false)
            } else if (nanoSeconds >= 1_000_000) {
                appendFractional(strBuilder, nanoSeconds / 1_000_000, nanoSeconds % 1_000_000, 6, "ms", false)
            } else if (nanoSeconds >= 1_000) {
                appendFractional(strBuilder, nanoSeconds / 1_000, nanoSeconds % 1_000, 3, "us", false)
            } else {
                strBuilder.append(nanoSeconds)
                strBuilder.append("ns")
            }
        }

        // Negative values with several parts are wrapped after the sign, as in "-(1h 30m)". A
        // single part stays as "-5s".
        if (hasSign && components > 1) strBuilder.insert(1, '(').append(')')

        return strBuilder.toString()
    }

    companion object {
        private const val NANOS_IN_MILLIS = 1_000_000

        // largest amount of nanoseconds kept in the nanosecond form
        private const val MAX_NANOS = 4_611_686_018_426_999_999L

        // largest amount of milliseconds that still fits in the nanosecond form
        private const val MAX_NANOS_IN_MILLIS = 4_611_686_018_426L

        // amount of milliseconds of the infinite durations
        private const val MAX_MILLIS = 4_611_686_018_427_387_903L

        private const val NANOS_SCALE = 0L
        private const val MILLIS_SCALE = 1L
        private const val SCALE_MASK = 1L

        val INFINITE: Long = durationOfMillis(MAX_MILLIS)
        val NEG_INFINITE: Long = durationOfMillis(-MAX_MILLIS)

        // returned by addMillis when infinite durations of different signs are summed
        val UNDEFINED_SUM: Long = 9223372036854759646L

        fun isInfiniteRaw(rawValue: Long) = rawValue == INFINITE || rawValue == NEG_INFINITE

        /**
         * In the millisecond form only the sub-second milliseconds remain, scaled to nanoseconds:
         * a raw amount of 1_500 ms gives 500_000_000.
         */
        fun nanosecondsPart(rawValue: Long): Int = when {
            isInfiniteRaw(rawValue) -> 0
            (rawValue.toInt() and SCALE_MASK.toInt()) == NANOS_SCALE.toInt() -> ((rawValue shr 1) % 1_000_000_000).toInt()
            else -> (((rawValue shr 1) % 1_000) * NANOS_IN_MILLIS).toInt()
        }

        fun getInUnit(rawValue: Long, unit: DurationUnit): Long = when (rawValue) {
            INFINITE -> Long.MAX_VALUE
            NEG_INFINITE -> Long.MIN_VALUE
            else -> {
                val sourceUnit = if (rawValue.toInt() and SCALE_MASK.toInt() == NANOS_SCALE.toInt())
                    DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
                // Shifting right by one drops the unit bit and keeps the sign.
                unit.timeUnit.convert(rawValue shr 1, sourceUnit.timeUnit)
            }
        }

        /** Adds an amount of nanoseconds [t2] to an amount of milliseconds [t1]. */
        fun plus(t1: Long, t2: Long): Long {
            // t2 is split into whole milliseconds added to t1 and a nanosecond remainder. With t1
            // = 5 and t2 = 2_500_000 this gives 7 ms plus 500_000 ns, stored as 7_500_000 ns.
            val t2ms = t2 / 1_000_000L
            val tms = addMillis(t1, t2ms)
            // Results inside the nanosecond range go back to the finer form. Beyond it the
            // sub-millisecond remainder is dropped.
            if (tms in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) {
                return durationOfNanos(tms * 1_000_000L + (t2 - t2ms * 1_000_000L))
            }
            return durationOfMillis(tms)
        }

        fun plusRaw(tl: Long, tr: Long): Long {
            if ((tl.toInt() and SCALE_MASK.toInt()) == (tr.toInt() and SCALE_MASK.toInt())) {
                if ((tl.toInt() and SCALE_MASK.toInt()) == NANOS_SCALE.toInt()) {
                    val untaggedSum = (tl shr 1) + (tr shr 1)
                    // A nanosecond sum beyond MAX_NANOS is converted to milliseconds, losing its
                    // sub-millisecond part.
                    return if (untaggedSum in -MAX_NANOS..MAX_NANOS) {
                        // the sum still fits in nanoseconds
                        durationOfNanos(untaggedSum)
                    } else {
                        durationOfMillis(untaggedSum / NANOS_IN_MILLIS)
                    }
                }

                val tms = addMillis(tl shr 1, tr shr 1)

                return when {
                    tms == UNDEFINED_SUM ->
                        Diagnostics.throwIllegalArgument("Summing infinite durations of different signs yields an undefined result.")
                    // An infinite result stays exactly infinite.
                    tms == MAX_MILLIS || tms == -MAX_MILLIS -> durationOfMillis(tms)
                    // Small millisecond sums are stored in the nanosecond form. Larger ones are
                    // clamped to the infinite bounds.
                    tms in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS -> durationOfNanos(tms * NANOS_IN_MILLIS)
                    else -> durationOfMillis(tms.coerceIn(-MAX_MILLIS, MAX_MILLIS))
                }
            }

            // With mixed units, plus always takes the millisecond amount first.
            if ((tl.toInt() and SCALE_MASK.toInt()) == MILLIS_SCALE.toInt()) return plus(tl shr 1, tr shr 1)
            return plus(tr shr 1, tl shr 1)
        }

        fun negateRaw(tt: Long): Long {
            // The unit bit is kept and only the amount is negated. Raw 11 (5 ms) becomes -9 (-5
            // ms).
            return ((-(tt shr 1)) shl 1) + (tt.toInt() and SCALE_MASK.toInt())
        }

        fun compareRaw(l1: Long, l2: Long): Int {
            val xor = l1 xor l2
            // When the signs differ or the units match, comparing the raw longs orders the amounts
            // correctly.
            if (xor < 0 || (xor.toInt() and 1) == 0) return l1.compareTo(l2)
            // same sign, different units
            val cmp = (l1.toInt() and 1) - (l2.toInt() and 1)
            // This relies on the millisecond form only holding amounts past the nanosecond range,
            // so it always has the larger magnitude.
            return if (l1 < 0) -cmp else cmp
        }

        fun appendFractional(builder: StringBuilder, whole: Int, fractional: Int, fracDigits: Int, unitSuffix: String, isoZeroes: Boolean) {
            builder.append(whole)
            if (fractional != 0) {
                builder.append('.')
                // The fraction is padded to full width and cut after its last non-zero digit.
                // Three or more kept digits round up to a multiple of three: 1.05 s gives "1.05s"
                // and 1.0005 s gives "1.000500s".
                val fracString = fractional.toString().padStart(fracDigits, '0')
                val nonZeroDigit = fracString.indexOfLast { it != '0' }

                val trimmedStart = nonZeroDigit + 1
                if (isoZeroes || trimmedStart >= 3) {
                    val trimmedEnd = ((trimmedStart + 2) / 3) * 3
                    builder.append(fracString, 0, trimmedEnd)
                } else {
                    builder.append(fracString, 0, trimmedStart)
                }
            }
            builder.append(unitSuffix)
        }
    }
}
