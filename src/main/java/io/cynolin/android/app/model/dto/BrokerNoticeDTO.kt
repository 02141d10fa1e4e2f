/*
 * Serializable notice made of two required strings, a type and its data.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class BrokerNoticeDTO(
    val type: String,
    val data: String,
)
