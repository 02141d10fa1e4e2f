/*
 * Holds a key's mac, type, two labels, and integer paired and connected values.
 */
package io.cynolin.android.app.model

data class PaniKey(
    val mac: String,
    val type: String,
    val btLabel: String,
    val dsLabel: String,
    val paired: Int,
    val connected: Int
)
