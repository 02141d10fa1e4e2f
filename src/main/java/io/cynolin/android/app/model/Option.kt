package io.cynolin.android.app.model

/**
 * textColor defaults to opaque white ARGB; 0xFFFFFFFF exceeds Int, so toInt() wraps it to -1.
 */
data class Option(
    val id: String,
    val category: String,
    val label: Int,
    val iconRes: Int = 0,
    val badgeCount: Int = 0,
    val interactive: Boolean = false,
    val inUse: Boolean = false,
    val isOptionUsable: Boolean = true,
    val textColor: Int = 0xFFFFFFFF.toInt(),
    val descriptionRes: Int = 0,
    val hasNavigation: Boolean = false,
)
