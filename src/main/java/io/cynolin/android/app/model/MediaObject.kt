/*
 * Pairs a MediaContainer with a sequence number that defaults to 0.
 */
package io.cynolin.android.app.model

data class MediaObject (
    val seq: Int = 0,
    val container: MediaContainer
)
