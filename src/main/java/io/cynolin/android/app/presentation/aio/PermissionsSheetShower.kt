/*
 * Shows the permissions bottom sheet on top of the AIO activity through its support fragment
 * manager.
 */
package io.cynolin.android.app.presentation.aio

import io.cynolin.android.app.presentation.PermissionsBottomSheetDialogFragment

class PermissionsSheetShower(private val activity: AIOActivity) {
    suspend fun run() {
        // The tag "permission" lets the fragment manager look the sheet up later, and each call
        // adds a new sheet.
        PermissionsBottomSheetDialogFragment().show(activity.supportFragmentManager, "permission")
    }
}
