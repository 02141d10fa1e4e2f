/*
 * Asks the fragment's use case to unpair the key's device by MAC; only on success does it
 * broadcast a disconnected state change for that MAC and reload the key list.
 */
package unnamed

import android.content.Intent
import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment

suspend fun unpairDeviceAndNotify(fragment: PaniKeyListFragment, key: PaniKey) {
    val ok = fragment.paniKeyUseCase.unpairDevice(key.mac)

    if (ok) {
        fragment.requireContext().sendBroadcast(
            Intent("io.cynolin.CYNOLIN_DEVICE_STATE_CHANGE")
                .putExtra("connected", false)
                .putExtra("mac", key.mac)
        )
        fragment.loadPaniKeys()
    }
}
