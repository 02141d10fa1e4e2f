package unnamed

import android.os.Handler
import android.os.Looper
import io.cynolin.android.app.usecases.MailboxUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The mailbox service: fetches the mailbox from the server at start and, while it runs, again five
 * minutes after each fetch ends (DispatchFunction case 12 posts the next one).
 */
class MailboxNotifier(private val mailboxUseCase: MailboxUseCase) : MailboxService {
    var handler = Handler(Looper.getMainLooper())
    @Volatile private var active = false

    val startTimerTask: Runnable = Runnable {
        if (active) {
            CoroutineScope(Dispatchers.IO).launch {
                mailboxUseCase.updateFromServer()
            }.invokeOnCompletion { DispatchFunction(this@MailboxNotifier, 12).invoke(it) }
        }
    }

    override fun start(): Boolean {
        if (!active) {
            active = true
            handler.post(startTimerTask)
        }
        return true
    }

    override fun stop() {
        active = false
        handler.removeCallbacks(startTimerTask)
    }
}
