/*
 * Groups the View visibility flags for the admin actions with the label of the set-tag option.
 */
package io.cynolin.android.app.model

import android.view.View

/**
 * Every flag defaults to GONE, but admTagOptionName has no default and must always be supplied.
 */
data class AdminActionsVisibility(
    val admPromote: Int = View.GONE,
    val admDemote: Int = View.GONE,
    val admEnablePtt: Int = View.GONE,
    val admDisablePtt: Int = View.GONE,
    val admAuthorize: Int = View.GONE,
    val admRevoke: Int = View.GONE,
    val admSetTag: Int = View.GONE,
    val admPanel: Int = View.GONE,
    val admKick: Int = View.GONE,
    val admTagOptionName: String,
)
