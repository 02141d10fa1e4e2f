/*
 * Pairs a repeat interval and a flex interval in milliseconds as a value type compared by both
 * fields.
 */
package unnamed

class PeriodicityInfo(
    val repeatIntervalMillis: Long,
    val flexIntervalMillis: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as PeriodicityInfo
        return other.repeatIntervalMillis == repeatIntervalMillis &&
            other.flexIntervalMillis == flexIntervalMillis
    }

    override fun hashCode(): Int {
        // Mixes both fields so objects that are equal by equals also share a hash.
        return 31 * repeatIntervalMillis.hashCode() + flexIntervalMillis.hashCode()
    }

    override fun toString(): String {
        return "PeriodicityInfo{repeatIntervalMillis=$repeatIntervalMillis, " +
            "flexIntervalMillis=$flexIntervalMillis}"
    }
}
