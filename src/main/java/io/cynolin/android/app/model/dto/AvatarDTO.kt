package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable
import unnamed.ByteArrayBase64Serializer

/**
 * The image bytes of a user or group avatar, sent as a Base64 string.
 */
@Serializable
class AvatarDTO(
    @Serializable(with = ByteArrayBase64Serializer::class)
    val avatar: ByteArray
)
