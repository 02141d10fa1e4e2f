/*
 * Event subclassing BaseMessaging that holds a sender string, an optional tag and a raw byte
 * payload; equals and hashCode are written by hand because a data class would otherwise compare
 * the ByteArray by reference.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseMessaging

data class IncomingMessageEvent(val from: String, val tag: String?, val message: ByteArray) : BaseMessaging() {

    // Compares the message bytes by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IncomingMessageEvent

        if (tag != other.tag) return false
        if (from != other.from) return false
        if (!message.contentEquals(other.message)) return false

        return true
    }

    /**
     * Mixes tag (0 when null), from and the byte contents with factor 31, matching equals field
     * for field.
     */
    override fun hashCode(): Int {
        var result = tag?.hashCode() ?: 0
        result = 31 * result + from.hashCode()
        result = 31 * result + message.contentHashCode()
        return result
    }
}
