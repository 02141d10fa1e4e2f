/*
 * Pairs a message's ChatData with sender and display details; the var fields (avatar bitmap,
 * playing flag, progress out of maxProgress, message type) can be changed in place after creation.
 */
package io.cynolin.android.app.model

import android.graphics.Bitmap
import io.cynolin.android.app.enum_.ChatMessageType
import io.cynolin.android.app.model.chat.ChatData

data class ChatMessage(
    val chatData: ChatData,
    val fullName: String,
    val avatarHash: String? = "",
    var avatarBitmap: Bitmap? = null,
    val direction: Int,
    val datetime: String?,
    var isPlaying: Boolean = false,
    var progress: Int = 0,
    var maxProgress: Int = 100,
    var messageType: ChatMessageType
)
