/*
 * Function reference to BufferedChannel.processResultSelectReceiveCatching. invoke takes the
 * channel, an unused second argument and a select result, and always returns a ChannelResult,
 * wrapping any result other than CHANNEL_CLOSED as it is.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class ProcessResultSelectFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val channel = p1 as BufferedChannel<*>
        // A closed channel yields its close cause instead of an element
        val result = if (p3 === CHANNEL_CLOSED) ClosedResult(channel.closeCause) else p3
        return ChannelResult<Any?>(result)
    }

    companion object {
        internal val PROCESS_RESULT_SELECT = ProcessResultSelectFunction(
            3,
            BufferedChannel::class.java,
            "processResultSelectReceiveCatching",
            "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;",
            0
        )
    }
}
