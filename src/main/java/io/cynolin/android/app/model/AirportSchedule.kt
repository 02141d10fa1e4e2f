/*
 * Holds one airport timetable entry as plain strings; id defaults to zero when omitted.
 */
package io.cynolin.android.app.model

data class AirportSchedule(
    val id: Int = 0,
    val airport: String,
    val flight: String,
    val target: String,
    val pureDatetime: String,
    val datetime: String,
    val place: String,
    val status: String,
    val type: String,
)
