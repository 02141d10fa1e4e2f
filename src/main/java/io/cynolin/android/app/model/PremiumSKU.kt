/*
 * Describes one purchasable premium item, with every field, including the price, kept as text.
 */
package io.cynolin.android.app.model

data class PremiumSKU(
    val sku: String,
    val title: String,
    val description: String,
    val price: String,
    val priceDescription: String,
    val skuType: String,
    val paymentMethod: String,
    val mostSold: String,
)
