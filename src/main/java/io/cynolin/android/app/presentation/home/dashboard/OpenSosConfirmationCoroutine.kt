package io.cynolin.android.app.presentation.home.dashboard

import android.content.Intent
import io.cynolin.android.app.model.CurrentGroup
import io.cynolin.android.app.presentation.sos.SOSConfirmationActivity

/**
 * Opens the SOS confirmation screen.
 *
 * @param group The current group for which SOS is triggered.
 */
internal fun HomeDashboardFragment.openSosConfirmation(group: CurrentGroup?) {
    val activityIntent = Intent(requireActivity(), SOSConfirmationActivity::class.java)
    // A null group still starts the screen; the "gid" extra then carries null.
    activityIntent.putExtra("gid", group?.gid)
    startActivity(activityIntent)
}
