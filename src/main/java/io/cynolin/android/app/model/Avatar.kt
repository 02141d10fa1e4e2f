/*
 * Pairs a Bitmap with its avatarHash string as one value.
 */
package io.cynolin.android.app.model

import android.graphics.Bitmap

data class Avatar(
    val avatarHash: String, val bitmap: Bitmap
)
