/*
 * Builds the home screen's option rows from presenter data and hands them to
 * presenter.loadPresentation, whose result replaces fragment.allOptions. The profile sync and
 * summary are read once at the start and shared by the later rows. Each row takes its type, label,
 * icon and description from an AIOType entry, plus a category string, a count, a flag and a toggle
 * state. Rows are appended in a fixed order: online, floating button, private, location share,
 * alert, premium, spy camera. The floating button, alert and spy camera rows are added only under
 * conditions.
 */
package unnamed

import android.util.Log
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.enum_.AIOType
import io.cynolin.android.app.model.Option

class AIOHomeLoader(
    private val fragment: AioHomeFragment,
) {

    suspend fun load() {
        val presenter = fragment.presenter
        val mProfileSync = presenter.getProfileSync()
        // summary may be null; the private and location toggles then fall back to false and the
        // spy camera row is skipped.
        val summary = presenter.getSummary()

        Log.d(TAG, mProfileSync.toString())
        val options = ArrayList<Option>()

        // The online row's toggle comes from the system params' isOnline, and its count is fixed
        // at 0.
        val internetAvailability = AIOType.Online
        options.add(
            Option(
                internetAvailability.type,
                "tools",
                internetAvailability.label,
                internetAvailability.iconRes,
                0,
                true,
                presenter.getSystemParams().isOnline,
                descriptionRes = internetAvailability.desc
            )
        )

        // The floating button row is only offered while CynoLin.isRestrictionEnabled is false;
        // the spy camera row follows the same rule.
        if (!CynoLin.isRestrictionEnabled) {
            val floatingBtn = AIOType.FloatingButton
            options.add(
                Option(
                    floatingBtn.type,
                    "safety",
                    floatingBtn.label,
                    floatingBtn.iconRes,
                    0,
                    true,
                    presenter.isFloatingButtonEnabled,
                    descriptionRes = floatingBtn.desc
                )
            )
        }

        // This row and the later location, alert and spy camera rows pass
        // fragment.hasOnlineGroups() as an extra positional argument, which the online and
        // floating button rows omit.
        val privateMode = AIOType.Private
        options.add(
            Option(
                privateMode.type,
                "premium",
                privateMode.label,
                privateMode.iconRes,
                0,
                true,
                summary?.isInPrivateMode ?: false,
                fragment.hasOnlineGroups(),
                descriptionRes = privateMode.desc
            )
        )

        val locationShare = AIOType.LocationShare
        options.add(
            Option(
                locationShare.type,
                "tools",
                locationShare.label,
                locationShare.iconRes,
                0,
                true,
                summary?.isSharedLocationEnabled ?: false,
                fragment.hasOnlineGroups(),
                descriptionRes = locationShare.desc
            )
        )

        // The alert row appears only when at least one near-region alert is active, and its count
        // is the number of alerts: three active alerts give a count of 3.
        val nearRegionAlerts = presenter.getActiveNearRegionAlerts()
        val nearRegion = nearRegionAlerts
        if (nearRegion.isNotEmpty()) {
            val geoFencing = AIOType.Alert
            options.add(
                Option(
                    geoFencing.type,
                    "alert",
                    geoFencing.label,
                    geoFencing.iconRes,
                    nearRegion.size,
                    false,
                    false,
                    fragment.hasOnlineGroups(),
                    descriptionRes = geoFencing.desc,
                    hasNavigation = true
                )
            )
        }

        val premium = AIOType.Premium
        // pending is 1 only when the profile sync exists and pendingPremium equals exactly 1; a
        // null sync or any other value, such as 2, gives 0.
        val pending = if (mProfileSync != null && mProfileSync.pendingPremium == 1) 1 else 0
        options.add(
            Option(
                premium.type,
                "premium",
                premium.label,
                premium.iconRes,
                pending,
                false,
                mProfileSync != null && mProfileSync.sponsor == 1,
                true,
                descriptionRes = premium.desc,
                hasNavigation = true
            )
        )

        // The null check also lets summary be used without safe calls inside this block.
        if (!CynoLin.isRestrictionEnabled && summary != null) {
            val spyCamera = AIOType.SpyCamera
            Log.d(
                TAG,
                "camera stat: $summary - isLive? ${CynoLin.spyCamLive}"
            )
            // If building this row throws, the stack trace is printed and the row is left out, but
            // the presentation step below still runs.
            try {
                // With unlimited live activations the count shows 0; otherwise it is
                // remainingLiveActivations, so 2 remaining shows 2.
                val hasLiveActivations = summary.hasUnlimitedLiveActivations
                val cameraIsLive = CynoLin.spyCamLive
                options.add(
                    Option(
                        spyCamera.type,
                        "safety",
                        spyCamera.label,
                        spyCamera.iconRes,
                        if (!hasLiveActivations) summary.remainingLiveActivations else 0,
                        true,
                        cameraIsLive,
                        fragment.hasOnlineGroups(),
                        descriptionRes = spyCamera.desc
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        try {
            // The list is replaced only after loadPresentation returns, so if that call throws,
            // the fragment keeps its previous rows.
            val presented = presenter.loadPresentation(options, fragment.appContext)
            fragment.allOptions.clear()
            fragment.allOptions.addAll(presented)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Both log calls in load use this tag.
         */
        private val TAG = "AIOHomeFragment"
    }
}
