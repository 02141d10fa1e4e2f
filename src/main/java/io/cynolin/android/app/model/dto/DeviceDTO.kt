/*
 * Serializable device record; all six fields, including the paired and connected flags, are
 * required.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceDTO(
    val mac: String,
    val type: String,
    val btLabel: String,
    val dsLabel: String,
    val paired: Boolean,
    val connected: Boolean,
)
