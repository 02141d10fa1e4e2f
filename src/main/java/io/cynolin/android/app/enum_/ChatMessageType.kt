/*
 * Kinds of chat message payload: text or audio.
 */
package io.cynolin.android.app.enum_

enum class ChatMessageType {
    TEXT,
    AUDIO
}
