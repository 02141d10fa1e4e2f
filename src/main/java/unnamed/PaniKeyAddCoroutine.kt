/*
 * Pairs a PaniKey from the add screen and then navigates back. When a pending SKU exists, the user
 * must confirm first. Confirming pairs the device in the fragment's lifecycle scope and goes back,
 * while cancelling does nothing.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.presentation.panikey.PaniKeyAddFragment
import kotlinx.coroutines.launch

suspend fun PaniKeyAddFragment.addPaniKey(model: PaniKey) {
    val hasPending = paniKeyUseCase.hasPendingSku(model)
    if (hasPending) {
        // Pairing would deactivate other devices, so ask first
        DSAlert.doAsk(requireContext() as AppCompatActivity, getString(R.string.pki_title_are_u_sure), getString(R.string.pki_msg_entering_this_code_will_make_my_devices_deactivated_are_u_sure), { lifecycleScope.launch { paniKeyUseCase.pairDevice(model); activity?.onBackPressed() } }, { })
    } else {
        // With no pending SKU, pairing happens at once.
        paniKeyUseCase.pairDevice(model)
        activity?.onBackPressed()
    }
}
