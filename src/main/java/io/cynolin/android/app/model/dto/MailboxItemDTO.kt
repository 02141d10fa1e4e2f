/*
 * Serializable mailbox item; ids and timestamps may be null, while the flags and text fields are
 * required.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class MailboxItemDTO(
    val id: Int?,
    val mid: Int?,
    val readTs: Long?,
    val receivedTs: Long?,
    val isRead: Boolean,
    val isPush: Boolean,
    val title: String,
    val content: String,
    val type: String
)
