/*
 * Posts NavigateFromMapToHomeEvent and alerts with the group name as title, but only while the
 * view binding exists and the fragment is added.
 */
package io.cynolin.android.app.presentation.grouppartner

import androidx.appcompat.app.AppCompatActivity
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.events.NavigateFromMapToHomeEvent
import io.cynolin.android.app.model.Group

internal fun GroupPartnerFragment.navigateHomeCoroutine(group: Group) {
    _binding?.let {
        // requireActivity throws if detached, so isAdded must be checked first.
        if (isAdded) {
            eventBus.post(NavigateFromMapToHomeEvent())
            DSAlert.alert(
                requireActivity() as AppCompatActivity,
                group.groupName,
                getString(R.string.nobody_is_sharing_up_right_now)
            )
        }
    }
}
