package io.cynolin.android.app.model

/**
 * Only avatar, group and statusText are required. topNotch alone defaults to 8, while every other
 * Int field defaults to 0.
 */
data class GroupPresentation(
    val avatar: String,
    val group: Group,
    val statusText: String,
    val details: String = "",
    val detailsVisibility: Int = 0,
    val isLocalGroup: Boolean = false,
    val menuVisibility: Int = 0,
    val statusTextVisibility: Int = 0,
    val footerMessage: String = "",
    val footerMessageVisibility: Int = 0,
    val privateGroupVisibility: Int = 0,
    val unreadChatMessages: Int = 0,
    val topNotch: Int = 8,
    val chatButtonEnabled: Boolean = false
)
