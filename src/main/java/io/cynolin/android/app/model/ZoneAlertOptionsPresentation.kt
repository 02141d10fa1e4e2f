/*
 * Pairs a ZoneAlertType with option data, label, icon, badge and visibility values, all forwarded
 * unchanged to BaseOptionsPresentation; badge visibility and enabled default to View.GONE.
 */
package io.cynolin.android.app.model

import android.graphics.Bitmap
import android.view.View

class ZoneAlertOptionsPresentation(
    val zoneAlertType: ZoneAlertType,
    optionData: Option,
    optionLabel: String,
    optionIcon: Bitmap?,
    badge: Int = 0,
    badgeVisibility: Int = View.GONE,
    enabled: Int = View.GONE
) : BaseOptionsPresentation(
    optionData,
    optionLabel,
    optionIcon,
    badge,
    badgeVisibility,
    enabled
)
