/*
 * Opens the group info screen for the given group, passing false for fromMap.
 */
package io.cynolin.android.app.presentation.aio

import io.cynolin.android.app.model.GroupInfo

class GroupInfoNavigatorAlt(private val activity: AIOActivity, private val info: GroupInfo) {
    suspend fun run() {
        try {
            // A navigation failure is printed and swallowed, so the caller carries on as if run
            // had succeeded.
            activity.navController?.navigate(AIOHomeFragmentDirections.actionAioHomeFragmentToGroupInfoFragment(info, false))
        } catch (e: Exception) { e.printStackTrace() }
    }
}
