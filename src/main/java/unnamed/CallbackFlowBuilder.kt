package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Channel flow whose producer block has to close the channel (e.g. through awaitClose)
 * before it returns; otherwise collecting fails with an [IllegalStateException].
 */
class CallbackFlowBuilder<T>(
    val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow, 0) {

    /**
     * Copies made with a different context, capacity or overflow keep the same block, so they keep
     * the close check too.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        CallbackFlowBuilder(block, context, capacity, onBufferOverflow)



    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)
        // The check runs only after the block has returned; a channel still open at that point
        // means it was never closed.
        if (!scope.channel.isClosedForSend) {
            throw IllegalStateException(
                """
                'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.
                Otherwise, a callback/listener may leak in case of external cancellation.
                See callbackFlow API documentation for the details.
                """.trimIndent())
        }
    }
}
