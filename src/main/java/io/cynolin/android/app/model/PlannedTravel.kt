/*
 * Holds one planned trip: start and end coordinates with addresses, optional start and finish
 * times, and active and completed flags.
 */
package io.cynolin.android.app.model

data class PlannedTravel(
    val travelId: Int = 0,
    val name: String = "",
    val active: Boolean = false,
    val fromLat: Double,
    val fromLng: Double,
    val toLat: Double,
    val toLng: Double,
    val fromAddress: String,
    val toAddress: String,
    val startTime: Long?,
    val finishTime: Long?,
    val routeCompleted: Boolean = false,
)
