package io.cynolin.android.app.model

import android.view.View

/**
 * Only avatar, group and statusText are required. topNotch alone defaults to View.GONE, while the
 * other visibilities default to View.VISIBLE and the unread count to 0.
 */
data class GroupPresentation(
    val avatar: String,
    val group: Group,
    val statusText: String,
    val details: String = "",
    val detailsVisibility: Int = View.VISIBLE,
    val isLocalGroup: Boolean = false,
    val menuVisibility: Int = View.VISIBLE,
    val statusTextVisibility: Int = View.VISIBLE,
    val footerMessage: String = "",
    val footerMessageVisibility: Int = View.VISIBLE,
    val privateGroupVisibility: Int = View.VISIBLE,
    val unreadChatMessages: Int = 0,
    val topNotch: Int = View.GONE,
    val chatButtonEnabled: Boolean = false
)
