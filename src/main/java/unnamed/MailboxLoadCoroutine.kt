/*
 * Loads mailbox events from the presenter and shows them on the main thread. updateMailbox only
 * asks the presenter to refresh from the server.
 */
package unnamed

import io.cynolin.android.app.DSMailboxFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DSMailboxFragment.loadMailbox() {
    mailboxPresenter.value.getMailbox().let { events ->
        withContext(Dispatchers.Main) { showMailbox(events) }
    }
}

suspend fun DSMailboxFragment.updateMailbox() {
    mailboxPresenter.value.updateFromServer()
}
