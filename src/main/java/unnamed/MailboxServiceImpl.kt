package unnamed

import io.cynolin.android.app.usecases.MailboxUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Fetches the mailbox from the server at start and then every five minutes.
 */
class MailboxServiceImpl(private val mailboxUseCase: MailboxUseCase) : MailboxService {
    private var pollJob: Job? = null

    override fun start(): Boolean {
        if (pollJob == null) {
            pollJob = CoroutineScope(Dispatchers.IO).launch {
                while (isActive) {
                    try {
                        mailboxUseCase.updateFromServer()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    delay(POLL_INTERVAL_MS)
                }
            }
        }
        return true
    }

    override fun stop() {
        pollJob?.cancel()
        pollJob = null
    }

    companion object {
        private const val POLL_INTERVAL_MS = 5 * 60 * 1000L
    }
}
