/*
 * Builds the display model for one option row, passing everything except textColor to
 * BaseOptionsPresentation.
 */
package io.cynolin.android.app.model

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View

/**
 * The badge and enabled views default to hidden, and the chevron is visible only when optionData
 * has navigation.
 */
class AIOOptionsPresentation(
    optionData: Option,
    optionLabel: String,
    optionIcon: Bitmap?,
    badge: Int = 0,
    badgeVisibility: Int = View.GONE,
    enabled: Int = View.GONE,
    alpha: Float = 1f,
    val textColor: Int = Color.WHITE,
    optionDescription: String = "",
    chevronVisibility: Int = if (optionData.hasNavigation) View.VISIBLE else View.GONE,
) : BaseOptionsPresentation(
    optionData,
    optionLabel,
    optionIcon,
    badge,
    badgeVisibility,
    enabled,
    alpha,
    optionDescription,
    chevronVisibility
)
