/*
 * Serializable record of a named stream with its StreamState, doneIn and addedIn integers, and
 * URL.
 */
package io.cynolin.android.app.model.dto

import io.cynolin.android.app.enum_.StreamState
import kotlinx.serialization.Serializable

@Serializable
data class LiveStreamRecordDTO(
    val streamName: String,
    val state: StreamState,
    val doneIn: Int,
    val addedIn: Int,
    val url: String
)
