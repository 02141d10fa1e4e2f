package io.cynolin.android.app.model

/**
 * A kind of zone alert: its icon, its names in English and Portuguese and the radius it covers.
 */
data class ZoneAlertType(
    val id: String,
    val type: String,
    val displayNameEN: String,
    val displayNamePT: String,
    val alertIcon: String,
    val radius: Long
)
