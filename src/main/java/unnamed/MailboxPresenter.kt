package unnamed

import android.content.Context
import io.cynolin.android.app.DSMailboxFragment
import io.cynolin.android.app.model.Mailbox
import io.cynolin.android.app.usecases.MailboxUseCase
import org.koin.java.KoinJavaComponent

/**
 * The mailbox fragment's presenter (the MailboxController that DispatchingSupplier 10 builds for
 * DSMailboxFragment): the messages of MailboxUseCase, shown through the fragment.
 */
class MailboxPresenter(private val fragment: DSMailboxFragment) {
    private val mailboxUseCase: MailboxUseCase = KoinJavaComponent.get(MailboxUseCase::class.java)

    suspend fun getMailbox(): List<Mailbox> = mailboxUseCase.getMailbox()

    suspend fun updateFromServer() = mailboxUseCase.updateFromServer()

    fun openMessage(id: String, context: Context) = mailboxUseCase.openMessage(id, context)

    /** Asks the server; its MailboxUpdatedEvent then redraws the list. */
    suspend fun syncMailList() = fragment.updateMailbox()

    /** Shows the stored messages (fetched first when none are stored). */
    suspend fun displayMailList() = fragment.loadMailbox()
}
