package io.cynolin.android.app.model

import android.graphics.Color

/**
 * textColor defaults to opaque white.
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
    val textColor: Int = Color.WHITE,
    val descriptionRes: Int = 0,
    val hasNavigation: Boolean = false,
)
