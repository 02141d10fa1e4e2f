package unnamed

import androidx.lifecycle.ViewModel
import io.cynolin.android.app.model.PaniKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The PaniKey list's connections: the keys stored as connected, and connecting or disconnecting a
 * key over Bluetooth.
 */
class PaniKeyViewModel : ViewModel(), KoinComponent {
    private val paniKeyUseCase: PaniKeyUseCase by inject()

    val connectedDevices: List<PaniKey>
        get() = paniKeyUseCase.getConnectedDevices()

    fun startConnection(key: PaniKey) = paniKeyUseCase.startConnection(key)

    fun stopConnection(key: PaniKey) = paniKeyUseCase.stopConnection(key)
}
