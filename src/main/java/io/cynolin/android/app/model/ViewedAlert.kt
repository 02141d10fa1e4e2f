package io.cynolin.android.app.model

/**
 * Marks an alert as seen, with the time it was stored.
 */
data class ViewedAlert(
    val alertId: String,
    val timestamp: Long
)
