package unnamed

import androidx.navigation.fragment.findNavController
import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.model.ZoneAlertType
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment
import io.cynolin.android.app.presentation.regionalAlertsFragment.RegionalAlertsFragment
import io.cynolin.android.app.presentation.regionalAlertsFragment.RegionalAlertsFragmentDirections

/**
 * A pick made in a list, handed to the screen kind names. Kind 3: the alert type picked on the
 * alerts screen (and whether the alert is anonymous) opens the create screen for that type in the
 * current group (none without one). Kind 2: a PaniKey's switch on the key list (on, key): on connects
 * the key within the premium limit (TaskRunner2), off disconnects it.
 */
class AlertPickCallback(private val target: Any, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            2 -> {
                val fragment = target as PaniKeyListFragment
                val key = second as PaniKey
                if (first as Boolean) TaskRunner2(2, fragment, key).invoke() else fragment.viewModelLazy.value.stopConnection(key)
            }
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
