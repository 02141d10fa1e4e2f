/*
 * Holds one ordered stop of a planned trip, linked by travelId, with its coordinates, address and
 * checked state.
 */
package io.cynolin.android.app.model

data class PlannedTravelCheckpoint(
    val pointId: Int = 0,
    val pointSequence: Int,
    val travelId: Int,
    val lat: Double,
    val lng: Double,
    val address: String,
    val pointChecked: Boolean = false,
    val pointCheckedTime: Long,
)
