/*
 * Open display model for an option row; its visibility fields hold View constants.
 */
package io.cynolin.android.app.model

import android.graphics.Bitmap
import android.view.View

open class BaseOptionsPresentation(
    val optionData: Option,
    val optionLabel: String,
    val optionIcon: Bitmap?,
    val badge: Int = 0,
    val badgeVisibility: Int = View.GONE,
    val enabled: Int = View.GONE,
    val alpha: Float = 1f,
    val optionDescription: String = "",
    val chevronVisibility: Int = if (optionData.hasNavigation) View.VISIBLE else View.GONE,
)
