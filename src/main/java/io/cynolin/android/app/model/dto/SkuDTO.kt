/*
 * Serializable record of one sku's text fields, with price kept as a string and mostSold as an
 * integer.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class SkuDTO(
    val sku: String,
    val title: String,
    val description: String,
    val price: String,
    val priceDescription: String,
    val skuType: String,
    val paymentMethod: String,
    val mostSold: Int,
)
