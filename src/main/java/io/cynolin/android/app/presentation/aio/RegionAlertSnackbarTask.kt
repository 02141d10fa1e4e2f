/*
 * Shows a snackbar that states how many region alerts there are, with a warning icon over the
 * padded start of the text and a View action. The snackbar is anchored above the bottom navigation
 * and appears after a half-second pause, and nothing is shown once the binding is cleared.
 */
package io.cynolin.android.app.presentation.aio

import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

import androidx.core.content.ContextCompat

import io.cynolin.android.app.R
import io.cynolin.android.app.model.RegionAlert
import io.cynolin.android.app.presentation.messageSnackbar.MessageSnackbar

import kotlinx.coroutines.delay

import unnamed.ClickHandler

suspend fun AIOActivity.regionAlertSnackbarTask(regionAlerts: List<RegionAlert>) {
    if (_binding == null) return

    val builder = SpannableStringBuilder()
    // getDrawable can return null; the icon steps below are then skipped and the text still shows
    // with its blank padding.
    val iconData = ContextCompat.getDrawable(
        this,
        R.drawable.ic_round_warning_amber_24
    )
    // Leading spaces leave room for the icon drawn over the start of the text
    val text = "              " + this.getString(
        R.string.region_alert_snackbar,
        regionAlerts.size.toString()
    )
    builder.append(text)
    builder.setSpan(
        AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
        0,
        text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // An ImageSpan draws nothing useful without bounds, and the intrinsic size keeps the icon at
    // its natural dimensions.
    iconData?.setBounds(0, 0, iconData.intrinsicWidth, iconData.intrinsicHeight)
    iconData?.let {
        // The icon replaces characters 0 to 11, which are all padding spaces, so the leading
        // padding must stay at least twelve characters long.
        builder.setSpan(
            ImageSpan(it, DynamicDrawableSpan.ALIGN_BASELINE),
            0,
            12,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    val snackbar = MessageSnackbar(this, builder)
    snackbar.setAction(
        this.getString(
            R.string.view
        ), ClickHandler(this, 0)
    )
    snackbar.anchorView = binding.bottomNavigationView
    // The snackbar is shown after 500 ms, and if the coroutine is cancelled during this pause,
    // show is never reached.
    delay(500)
    snackbar.show()
}
