/*
 * Holds the body of a zone alert request: type, coordinates, a numeric id, optional text, audio,
 * images, direction and reference, and an anonymity flag. Audio and each image are written as
 * Base64 text by the named serializer, and equals and hashCode are overridden so byte-array fields
 * count by content.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable
import unnamed.ByteArrayBase64Serializer

@Serializable
data class ZoneAlertRequestDTO(
    val type: String,
    val location: List<Double>,
    val gid: Long,
    val resourceDescription: String?,
    @Serializable(with = ByteArrayBase64Serializer::class)
    val resourceAudio: ByteArray?,
    val resourceImage: List<
            @Serializable(with = ByteArrayBase64Serializer::class)
            ByteArray>?,
    val direction: Double?,
    val reference: String?,
    val isAnonymous: Boolean
) {
    // The audio bytes are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ZoneAlertRequestDTO

        if (gid != other.gid) return false
        if (direction != other.direction) return false
        if (isAnonymous != other.isAnonymous) return false
        if (type != other.type) return false
        if (location != other.location) return false
        if (resourceDescription != other.resourceDescription) return false
        // Two null audio fields count as equal, while null against an empty array does not.
        if (!resourceAudio.contentEquals(other.resourceAudio)) return false
        // Each image becomes a list so equal bytes match. A null image list differs from an empty
        // one.
        if (resourceImage?.map { it.asList() } != other.resourceImage?.map { it.asList() }) return false
        if (reference != other.reference) return false

        return true
    }

    /**
     * Uses the same fields and content rules as equals, so equal requests hash alike.
     */
    override fun hashCode(): Int {
        var result = gid.hashCode()
        result = 31 * result + (direction?.hashCode() ?: 0)
        result = 31 * result + isAnonymous.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + (resourceDescription?.hashCode() ?: 0)
        result = 31 * result + (resourceAudio?.contentHashCode() ?: 0)
        result = 31 * result + (resourceImage?.map { it.asList() }?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        return result
    }
}
