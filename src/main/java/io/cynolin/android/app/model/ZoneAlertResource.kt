package io.cynolin.android.app.model

/**
 * The photo and audio recorded for a zone alert, kept locally under the id its inserter gives.
 */
data class ZoneAlertResource(
    val id: Long,
    val description: String,
    val photo: ByteArray?,
    val audio: ByteArray?,
    val alertId: Int?
)
