package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import kotlin.math.abs

/**
 * A point on the time-line, stored as seconds from 1970-01-01T00:00:00Z
 * plus the nanosecond of that second.
 */
class Instant(val seconds: Long, val nanos: Int) :
    Comparable<Instant>, Serializable {
    companion object {
        @JvmField
        val MIN_INSTANT = Instant(-31557014167219200L, 0)
        @JvmField
        val MAX_INSTANT = Instant(31556889864403199L, 999999999)
    }

    init {
        // Seconds are accepted only from MIN_INSTANT.seconds up to MAX_INSTANT.seconds; the upper
        // bound is written as one past MAX.
        if (-31557014167219200L > seconds || seconds >= 31556889864403200L) {
            KeyTypeFactory.throwIllegalArgument("Instant exceeds minimum or maximum instant")
        }
    }
    @Throws(InvalidObjectException::class)
    private fun readObject(inputs: ObjectInputStream):Unit{
        // Instances are written as InstantProxy by writeReplace, so a stream holding Instant
        // itself is refused.
        throw InvalidObjectException("Deserialization is supported via proxy only");
    }
    private fun writeReplace(): Any {
        val handler = InstantProxy()
        handler.seconds = this.seconds
        handler.nanos = this.nanos

        return handler
    }
    /**
     * Compares this instant with the specified instant.
     *
     * The comparison is based first on the value of the epoch-seconds.
     * If the epoch-seconds are equal, then the comparison is based on the nanosecond-of-second.
     */
    override fun compareTo(other: Instant): Int {
        var cmp = seconds.compareTo(other.seconds)
        if (cmp != 0) {
            return cmp
        }
        cmp = nanos.compareTo(other.nanos)
        return cmp
    }

    /**
     * Is this instant equal to the specified instant.
     */
    override  fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj is Instant) {
            val other: Instant = obj as Instant
            return this.seconds == (other.seconds) && nanos.equals(other.nanos)
        }
        return false
    }

    /**
     * Returns a hash code for this instant.
     */
    override  fun hashCode(): Int {
        var hash = seconds.hashCode()
        hash = 51 * nanos + hash
        return hash
    }

    /**
     * An ISO-8601 string representation of this instant in UTC.
     */
    override  fun toString(): String {
        val offsetId: String = "Z"

        val sb = StringBuilder()
        // floorDiv and mod round toward negative infinity. For example, -1 second gives epoch day
        // -1 at second 86399 of that day.
        val epochDay = seconds.floorDiv(86400L)
        val secsOfDay = seconds.mod(86400L).toInt()

        // civil date from the epoch day, counted in 400-year cycles with years starting in March
        var zeroDay = epochDay + 719468L
        // 719468 shifts day 0 to 0000-03-01. Negative counts are moved forward by whole 400-year
        // cycles of 146097 days, and those years are added back after the year is found.
        var adjust = 0L
        if (zeroDay < 0L) {
            val adjustCycles = (epochDay + 719469L) / 146097L - 1L
            adjust = adjustCycles * 400L
            zeroDay += -adjustCycles * 146097L
        }
        var yearEst = (400L * zeroDay + 591L) / 146097L
        var doyEst = zeroDay - (365L * yearEst + yearEst / 4L - yearEst / 100L + yearEst / 400L)
        // The year estimate can be one too high. A negative day-of-year shows this and triggers
        // one step back.
        if (doyEst < 0L) {
            yearEst--
            doyEst = zeroDay - (365L * yearEst + yearEst / 4L - yearEst / 100L + yearEst / 400L)
        }
        yearEst += adjust
        val marchDoy0 = doyEst.toInt()
        // Months count from March: 0 is March, 10 is January and 11 is February. For epoch day 0,
        // this gives month 10, so 1969 + 1 = 1970-01-01.
        val marchMonth0 = (marchDoy0 * 5 + 2) / 153
        val moy = (marchMonth0 + 2) % 12 + 1
        val dom = marchDoy0 - (marchMonth0 * 306 + 5) / 10 + 1
        val y = (yearEst + marchMonth0 / 10).toInt()

        val hour = secsOfDay / 3600
        val secondsWithoutHours = secsOfDay - hour * 3600
        val min = secondsWithoutHours / 60
        val sec = secondsWithoutHours - min * 60

        val absYear = abs(y)

        // Years below 1000 are padded to four digits: 5 becomes "0005" and -5 becomes "-0005".
        // Years of 10000 or more get a leading '+'.
        if (absYear < 1000) {
            val yearStr = StringBuilder()
            if (y >= 0) {
                yearStr.append(y + 10000).deleteCharAt(0)
            } else {
                yearStr.append(y - 10000).deleteCharAt(1)
            }
            sb.append(yearStr)
        } else {
            if (y >= 10000) {
                sb.append('+')
            }
            sb.append(y)
        }
        sb.append('-')
        ClassReflector.appendPadded(sb, sb, moy)
        sb.append('-')
        ClassReflector.appendPadded(sb, sb, dom)
        sb.append('T')
        ClassReflector.appendPadded(sb, sb, hour)
        sb.append(':')
        ClassReflector.appendPadded(sb, sb, min)
        sb.append(':')
        ClassReflector.appendPadded(sb, sb, sec)
        if (nanos != 0) {
            sb.append('.')
            // count trailing zero digits, then print the fraction in groups of three digits
            var zeros = 0
            while (nanos % ClassReflector.FRACTION_DIVISORS[zeros + 1] == 0) {
                zeros++
            }
            zeros -= zeros % 3
            sb.append((nanos / ClassReflector.FRACTION_DIVISORS[zeros] + ClassReflector.FRACTION_DIVISORS[9 - zeros]).toString().substring(1))
        }

        sb.append(offsetId)
        return sb.toString()
    }
}
