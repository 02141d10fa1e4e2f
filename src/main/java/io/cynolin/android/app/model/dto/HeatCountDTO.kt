/*
 * Serializable holder of a nullable presences count, which has no default value.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class HeatCountDTO (
    val presences: Int?
)
