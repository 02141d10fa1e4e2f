package unnamed

import kotlin.math.cos

/**
 * Learns how one map marker moves from the fixes it receives (SymbolMarkerManager feeds every
 * update) and projects its position ahead in time. A fix equal to the previous one (same
 * position, bearing, speed and presentation hash) is the same report seen again and is not
 * learned twice. Velocity is kept in degrees per millisecond and smoothed over the fixes.
 */
class PositionPredictor() {
    private var lastLat = 0.0
    private var lastLon = 0.0
    private var lastBearing = 0f
    private var lastSpeed = 0f
    private var lastHash = 0
    private var lastFixTime = 0L
    private var fixes = 0
    private var velocityLat = 0.0
    private var velocityLon = 0.0

    /** Smoothed time between fixes in ms; 2500 until two fixes were seen. */
    var averageInterval: Long = 2500L
        private set

    /** Time between the last two fixes in ms; 2500 until two fixes were seen. */
    var lastUpdateDt: Long = 2500L
        private set

    /** True once three fixes gave a velocity worth extrapolating. */
    val isMature: Boolean
        get() = fixes >= 3

    /** How far ahead the next fix is expected, in ms (1000..10000). */
    val predictionInterval: Long
        get() = averageInterval.coerceIn(1000L, 10000L)

    /** A predictor that starts at a known position (a marker placed for the first time). */
    constructor(lat: Double, lon: Double, bearing: Float) : this() {
        resetLearning(lat, lon, bearing)
    }

    fun update(lat: Double, lon: Double, bearing: Float, hash: Int, speed: Float) {
        if (fixes > 0 && lat == lastLat && lon == lastLon && bearing == lastBearing &&
            speed == lastSpeed && hash == lastHash
        ) return
        val now = System.currentTimeMillis()
        if (fixes > 0) {
            val dt = (now - lastFixTime).coerceAtLeast(1L)
            lastUpdateDt = dt
            averageInterval = if (fixes == 1) dt else (averageInterval * 3 + dt) / 4
            val vLat = (lat - lastLat) / dt
            val vLon = (lon - lastLon) / dt
            velocityLat = if (fixes == 1) vLat else velocityLat * 0.5 + vLat * 0.5
            velocityLon = if (fixes == 1) vLon else velocityLon * 0.5 + vLon * 0.5
        }
        lastLat = lat; lastLon = lon; lastBearing = bearing; lastSpeed = speed; lastHash = hash
        lastFixTime = now
        fixes++
    }

    /**
     * The position and bearing [ms] after the last fix. The bearing follows the learned
     * direction of travel, or stays the reported one while the marker does not move.
     */
    fun predict(ms: Long): Triple<Double, Double, Double> {
        val lat = lastLat + velocityLat * ms
        val lon = lastLon + velocityLon * ms
        if (velocityLat == 0.0 && velocityLon == 0.0) return Triple(lat, lon, lastBearing.toDouble())
        val east = velocityLon * cos(Math.toRadians(lastLat))
        val bearing = (Math.toDegrees(kotlin.math.atan2(east, velocityLat)) + 360) % 360
        return Triple(lat, lon, bearing)
    }

    /** Stops extrapolating: the marker is taken as standing at its last fix. */
    fun resetVelocity() {
        velocityLat = 0.0
        velocityLon = 0.0
    }

    /** Starts learning again from a new position, as after a jump. */
    fun resetLearning(lat: Double, lon: Double, bearing: Float) {
        resetVelocity()
        lastLat = lat; lastLon = lon; lastBearing = bearing
        lastFixTime = System.currentTimeMillis()
        fixes = 1
        averageInterval = 2500L
        lastUpdateDt = 2500L
    }
}
