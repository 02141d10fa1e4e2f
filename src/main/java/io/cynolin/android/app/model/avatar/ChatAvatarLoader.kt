/*
 * Suspending contract to load the avatar for a chat message at a given position.
 */
package io.cynolin.android.app.model.avatar

import io.cynolin.android.app.model.ChatMessage

interface ChatAvatarLoader {
    suspend fun loadAvatar(chatMessage: ChatMessage, position: Int)
}
