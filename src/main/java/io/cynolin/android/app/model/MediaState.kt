/*
 * Lists four media states: idle, playing, recording and busy.
 */
package io.cynolin.android.app.model

enum class MediaState {
    IDLE,
    PLAYING,
    RECORDING,
    BUSY
}
