/*
 * Refreshes the spy-cam card, then picks one of three outcomes. When countSessions is at most zero
 * and spyCamSettings is false, it shows an alert with the recording message. When camera and audio
 * are both granted, it shows a permissions alert. Otherwise it opens the onboarding screen.
 */
package io.cynolin.android.app.presentation.home.dashboard

import android.Manifest
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.DSSpyCamOnboardingAct
import io.cynolin.android.app.R
import unnamed.KeyTypeFactory
import unnamed.OnDialogClick

/**
 * Handles the SpyCam permission process.
 */
internal fun HomeDashboardFragment.spyCamPermission(
    countSessions: Int,
    spyCamSettings: Boolean,
    activity: AppCompatActivity
) {
    // A detached fragment returns before it touches any UI.
    if (!isAdded) return

    updateSpyCamCardUI()

    // Example: countSessions 0 with spyCamSettings false takes this branch, while a positive count
    // or the setting turned on goes to the permission check.
    val permissionsRequired = (countSessions <= 0) && !spyCamSettings
    if (permissionsRequired) {
        val okCallback = OnDialogClick(activity, 4)
        val cancelCallback = KeyTypeFactory(2)
        val title = activity.getString(R.string.app_alert)
        val message = activity.getString(R.string.permission_spycam_recording_message)
        DSAlert.doAsk(activity, title, message, okCallback, cancelCallback)
    } else {
        val cameraPermission = ContextCompat.checkSelfPermission(
            activity, Manifest.permission.CAMERA
        )
        val audioPermission = ContextCompat.checkSelfPermission(
            activity, Manifest.permission.RECORD_AUDIO
        )

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only if both
        // permissions are granted.
        val permissionsGranted = cameraPermission + audioPermission == 0
        if (permissionsGranted) {
            // Camera and audio permissions are both granted
            val okCallback = OnDialogClick(activity, 3)
            val cancelCallback = KeyTypeFactory(2)
            val message = activity.getString(R.string.app_permissions)
            DSAlert.doAsk(activity, null, message, okCallback, cancelCallback)
        } else {
            // Open the SpyCam onboarding screen
            val intent = Intent(activity, DSSpyCamOnboardingAct::class.java)
            activity.startActivity(intent)
        }
    }
}
