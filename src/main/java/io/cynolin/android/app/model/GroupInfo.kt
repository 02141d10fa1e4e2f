package io.cynolin.android.app.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A group as the group info screen shows it: its owner, member count and whether joining needs
 * approval (isPrivate is 1 or 0).
 */
@Parcelize
data class GroupInfo(
    val groupName: String?,
    val groupDesc: String?,
    val avatarHash: String?,
    val gid: String?,
    val ownerId: String?,
    val ownerName: String?,
    val groupUsers: Int,
    val isPrivate: Int
) : Parcelable
