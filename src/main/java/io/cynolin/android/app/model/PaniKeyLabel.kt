/*
 * Wraps a single label string, so data class equality compares only that label.
 */
package io.cynolin.android.app.model

data class PaniKeyLabel(
    val label: String
)
