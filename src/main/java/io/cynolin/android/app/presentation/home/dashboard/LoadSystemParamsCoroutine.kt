/*
 * Checks for missing permissions before reading the system params; only when none are missing is
 * the online status read and handed to the main-thread updater.
 */
package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.presentation.PermissionsBottomSheetDialogFragment
import io.cynolin.android.app.utils.Utils

/**
 * Loads system params and updates UI.
 */
 suspend fun HomeDashboardFragment.loadSystemParams() {
    // With no binding there is no view to update, so the whole call is skipped.
    if (_binding != null) {
        val lackingPermissions = Utils.checkLackingPermissions(CynoLin.getAppContext())
        if (lackingPermissions.isNotEmpty()) {
            val permissionsBottomSheet = PermissionsBottomSheetDialogFragment()
            permissionsBottomSheet.show(
                parentFragmentManager,
                "permission"
            )
        } else {
            val online = systemParamsUseCase.getSystemParams().isOnline
            updateOnlineStatusCoroutine(online)
        }
    }
}
