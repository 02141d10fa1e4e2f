/*
 * Holds an id, name, description and price, with the price kept as a String.
 */
package io.cynolin.android.app.model

data class PaniKeySKU(
    val id: String,
    val name: String,
    val price: String,
    val description: String
)
