package unnamed

/**
 * Fetches the mailbox from the server now and then.
 */
interface MailboxService {
    fun start(): Boolean
    fun stop()
}
