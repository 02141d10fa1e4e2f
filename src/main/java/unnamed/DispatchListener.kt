package unnamed

import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment
import kotlinx.coroutines.launch

/**
 * A dialog's OK, picked by kind. Kind 24: the PaniKey list's unpair question; the key is unpaired.
 */
class DispatchListener(private val kind: Int, private val target: Any, private val argument: Any?) : ButtonCallback {
    override fun invoke() {
        when (kind) {
            24 -> {
                val fragment = target as PaniKeyListFragment
                fragment.lifecycleScope.launch { unpairDeviceAndNotify(fragment, argument as PaniKey) }
            }
        }
    }
}
