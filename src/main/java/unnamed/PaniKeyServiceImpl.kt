package unnamed

import android.content.Intent
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.bus.events.PaniKeyPressConfirmationEvent
import io.cynolin.android.app.presentation.sos.SOSConfirmationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Connects the keys the user marked as connected while the foreground service runs. The first
 * press opens the SOS confirmation with source "panikey"; a press while it is open confirms it,
 * until the confirmation resets the trigger.
 */
class PaniKeyServiceImpl(private val paniKeyUseCase: PaniKeyUseCase) : PaniKeyService {
    private val eventBus: EventBus = EventBus.getDefault()
    @Volatile private var active = false
    @Volatile private var triggered = false

    override fun isActive(): Boolean = active

    override fun start(): Boolean {
        if (!active) {
            active = true
            CoroutineScope(Dispatchers.IO).launch {
                if (paniKeyUseCase.isBluetoothEnabled()) {
                    paniKeyUseCase.getConnectedDevices().forEach { paniKeyUseCase.startConnection(it) }
                }
            }
        }
        return active
    }

    override fun stop() {
        if (active) {
            active = false
            triggered = false
            CoroutineScope(Dispatchers.IO).launch {
                paniKeyUseCase.getConnectedDevices().forEach { paniKeyUseCase.stopConnection(it) }
            }
        }
    }

    override fun paniKeyTriggered() {
        if (triggered) {
            eventBus.post(PaniKeyPressConfirmationEvent())
            return
        }
        triggered = true
        val context = CynoLin.getAppContext()
        val intent = Intent(context, SOSConfirmationActivity::class.java)
        intent.putExtra("source", "panikey")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        context.startActivity(intent)
    }

    override fun resetTrigger() {
        triggered = false
    }
}
