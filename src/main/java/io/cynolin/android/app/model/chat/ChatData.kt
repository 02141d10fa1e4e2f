/*
 * Record of one chat message; all timestamps and the isRead and deleted Int flags default to zero.
 */
package io.cynolin.android.app.model.chat

data class ChatData(
    val id: Int?,
    val uid: String,
    val msgType: String,
    val dest: String,
    val destType: String,
    val body: String,
    val recvTs: Long = 0,
    val isRead: Int = 0,
    val readTs: Long = 0,
    val deleted: Int = 0,
    val deletedTs: Long = 0,
    val ts: Long = 0,
)
