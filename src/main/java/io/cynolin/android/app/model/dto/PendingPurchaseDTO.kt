/*
 * Holds one pending purchase record that kotlinx.serialization can encode and decode; uid may be
 * null.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class PendingPurchaseDTO(
    val subscriptionId: String,
    val packageName: String,
    val eventTime: Long,
    val purchaseToken: String,
    val uid: String?,
    val paymentState: Int
)
