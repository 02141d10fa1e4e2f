package unnamed

import androidx.navigation.fragment.findNavController
import io.cynolin.android.app.model.ZoneAlertType
import io.cynolin.android.app.presentation.regionalAlertsFragment.RegionalAlertsFragment
import io.cynolin.android.app.presentation.regionalAlertsFragment.RegionalAlertsFragmentDirections

/**
 * A pick made in a list, handed to the screen kind names. Kind 3: the alert type picked on the
 * alerts screen (and whether the alert is anonymous) opens the create screen for that type in the
 * current group (none without one).
 */
class AlertPickCallback(private val target: Any, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            3 -> {
                val fragment = target as RegionalAlertsFragment
                val type = first as ZoneAlertType
                val gid = fragment.pickerPresenter.getCurrentGroup()?.gid ?: ""
                fragment.findNavController().navigate(
                    RegionalAlertsFragmentDirections.actionRegionalAlertsFragmentToZoneAlertCreateFragment(
                        gid, type.type, fragment.pickerPresenter.getDisplayName(type), second as Boolean
                    )
                )
            }
        }
    }
}
