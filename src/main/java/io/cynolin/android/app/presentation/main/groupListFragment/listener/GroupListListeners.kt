/*
 * Callbacks that GroupListAdapter hands to every view holder it creates; all but onGroupInfoClick
 * identify the group by its gid string.
 */
package io.cynolin.android.app.presentation.main.groupListFragment.listener

import android.widget.ImageButton
import io.cynolin.android.app.model.Group

interface GroupListListeners {
    fun onChatGroup(gid: String,groupName:String?)
    fun onEnterGroup(gid: String)
    fun onExitGroup(gid: String)
    fun onDelGroup(gid: String)
    fun onSetOnline(gid: String)
    fun onSetOffline(gid: String)
    fun onGroupInfoClick(group: Group)
    fun onOptionsClick(gid: String, popupButton: ImageButton)
}
