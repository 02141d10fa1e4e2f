/*
 * Cancellation handler for a channel: it runs the given callback, closes or cancels the channel
 * with the cause, then hands each element still received to handler along with that cause,
 * stopping at the first failed tryReceive.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ChannelCancelHandler(
    private val onCancellation: CancelCallback,
    private val channelHolder: ChannelHolder,
    private val handler: Function2<Any?, Throwable, Any?>
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        onCancellation.invoke(e)
        val c = channelHolder.channel as BufferedChannel<*>
        c.closeOrCancel(e, false)
        // Pass every element still buffered in the channel to the handler
        while (true) {
            val o = c.tryReceive().holder.takeUnless { it is FailedResult } ?: break
            handler(o, e)
        }
    }
}
