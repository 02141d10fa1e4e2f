/*
 * Holds one chat message as a serializable record: integer uid, dest and timestamp, a byte payload
 * routed through ByteArrayBase64Serializer, and enum tags for destination and data type. The
 * equals and hashCode overrides both cover all six properties, so instances with identical payload
 * bytes compare equal and hash alike.
 */
package io.cynolin.android.app.model.dto

import io.cynolin.android.app.enum_.ChatDestinationType
import io.cynolin.android.app.enum_.ChatMessageType
import kotlinx.serialization.Serializable
import unnamed.ByteArrayBase64Serializer

@Serializable
data class ChatMessageDTO(
    val uid: Int,
    val dest: Int,
    @Serializable(ByteArrayBase64Serializer::class)
    val data: ByteArray,
    val timestamp: Int,
    val destType: ChatDestinationType,
    val dataType: ChatMessageType
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other class, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as ChatMessageDTO

        if (uid != other.uid) return false
        if (dest != other.dest) return false
        if (timestamp != other.timestamp) return false
        if (!data.contentEquals(other.data)) return false
        if (destType != other.destType) return false
        return dataType == other.dataType
    }

    override fun hashCode(): Int {
        var result = uid
        result = 31 * result + dest
        result = 31 * result + timestamp
        // contentHashCode matches the contentEquals check in equals, so messages that compare
        // equal get the same hash.
        result = 31 * result + data.contentHashCode()
        result = 31 * result + destType.hashCode()
        result = 31 * result + dataType.hashCode()
        return result
    }
}
