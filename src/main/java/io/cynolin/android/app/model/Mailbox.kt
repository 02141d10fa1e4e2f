/*
 * Immutable record of one mailbox message: two ids, read and received timestamps, read and push
 * flags, and title, content and type text.
 */
package io.cynolin.android.app.model

data class Mailbox(
    val id: Int,
    val mid: Int,
    val readTs: Long,
    val receivedTS: Long,
    val isRead: Boolean,
    val isPush: Boolean,
    val title: String,
    val content: String,
    val type: String
)
