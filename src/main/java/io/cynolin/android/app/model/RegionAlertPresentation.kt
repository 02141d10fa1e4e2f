/*
 * Bundles a region alert and its partner with display-ready text, bitmaps and View visibility
 * codes. Every visibility field, isViewed included, defaults to View.GONE, so those parts stay
 * hidden unless the caller passes another value.
 */
package io.cynolin.android.app.model

import android.graphics.Bitmap
import android.view.View

/**
 * Callers must pass data, icon and partner, which have no defaults but may be null; the display
 * strings default to empty.
 */
data class RegionAlertPresentation(
    val data: RegionAlert?,
    var icon: Bitmap?,
    var feedImage: Bitmap? = null,
    val partner: Partner?,
    val avatarVisibility: Int = View.GONE,
    val likeVisibility: Int = View.GONE,
    val dislikeVisibility: Int = View.GONE,
    val commentsVisibility: Int = View.GONE,
    var likes: String? = null,
    var dislikes: String? = null,
    var comments: String? = null,
    val isViewed: Int = View.GONE,
    var displayName: String = "",
    var displayAddress: String = "",
    var displayDescription: String = "",
    var displayLocation: String = "",
    var displayDistance: String = "",
    var displayTime: String = "",
    var descriptionVisibility: Int = View.GONE,
    var photoVisibility: Int = View.GONE,
)
