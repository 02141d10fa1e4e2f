/*
 * Carries a chat message request as a serializable record: destination type, a string destination,
 * message type, a byte payload routed through ByteArrayBase64Serializer, and optional extras text.
 * Both equals and hashCode take in every property and compare or hash the payload by content, so
 * instances with identical bytes count as equal.
 */
package io.cynolin.android.app.model.dto

import io.cynolin.android.app.enum_.ChatDestinationType
import io.cynolin.android.app.enum_.ChatMessageType
import kotlinx.serialization.Serializable
import unnamed.ByteArrayBase64Serializer

@Serializable
data class ChatMessageRequestDTO(
    val destinationType: ChatDestinationType,
    val destination: String,
    val messageType: ChatMessageType,
    @Serializable(ByteArrayBase64Serializer::class)
    val message: ByteArray,
    val extras: String?,
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChatMessageRequestDTO

        if (destinationType != other.destinationType) return false
        if (destination != other.destination) return false
        if (messageType != other.messageType) return false
        if (!message.contentEquals(other.message)) return false
        // Kotlin's != on nullable strings treats two null extras as equal.
        if (extras != other.extras) return false

        return true
    }

    override fun hashCode(): Int {
        var result = destinationType.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + message.contentHashCode()
        // A null extras adds 0, which keeps the hash consistent with equals treating two nulls as
        // equal.
        result = 31 * result + (extras?.hashCode() ?: 0)
        return result
    }
}
