/*
 * Opens the group info screen for the given group and marks it as not opened from the map.
 */
package io.cynolin.android.app.presentation.aio

import io.cynolin.android.app.model.GroupInfo

class GroupInfoNavigator(private val activity: AIOActivity, private val info: GroupInfo) {
    suspend fun run() {
        try {
            // When navigate throws, for example because the current destination has no such
            // action, the stack trace is printed and run returns normally.
            activity.navController?.navigate(AIOHomeFragmentDirections.actionAioHomeFragmentToGroupInfoFragment(info, false))
        } catch (e: Exception) { e.printStackTrace() }
    }
}
