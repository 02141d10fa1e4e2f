/*
 * Carries a device's mac, type, two labels and connected flag as a kotlinx-serializable data
 * class.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceToPairDTO(
    val mac: String,
    val type: String,
    val btLabel: String,
    val dsLabel: String,
    val stateConnected: Boolean,
)
