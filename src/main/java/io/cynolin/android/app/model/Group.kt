package io.cynolin.android.app.model

/**
 * Only gid is fixed; equality and hashCode include every var, so editing any field changes them.
 */
data class Group(
    val gid: String,// unique identifier of the group
    var groupName: String,
    var isGroupAdmin: Boolean = false,
    var isGroupOwner: Boolean = false,
    var status: String,
    var isPrivateGroup: Boolean = false,// if group is private
    var isChatEnabled : Boolean = true,
    var isPTTEnabled: Boolean=true,
    var avatarHash: String?,
    var onlineQty:Int=0,
    var groupUsers: Int=0,
    var groupDesc: String=""
)
