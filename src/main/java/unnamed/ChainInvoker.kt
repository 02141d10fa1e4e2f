/*
 * Runs handlers[index] as a suspending step, passing it a ChainContext built from completion and
 * index, and decrements the shared remaining counter once on each path that runs or resumes the
 * handler: normal return, failure, or resume. Whichever invoker brings the counter to zero calls
 * ChainSupport.complete, so invokers sharing one AtomicInteger act as a countdown barrier. label
 * records progress. It is 0 before the handler call and 1 once the handler may have suspended.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** Runs a handler and releases the barrier on completion. */
class ChainInvoker(
    val handlers: Array<ChainHandler>,
    val index: Int,
    val remaining: AtomicInteger,
    val completion: ChainCompletion,
    continuation: Resumable?,
) : CoroutineLambda(2, continuation), TwoArgFunction {
    var label: Int = 0

    override fun create(value: Any?, continuation: Resumable?): Resumable =
        ChainInvoker(handlers, index, remaining, completion, continuation)

    /**
     * create copies the captured fields into a fresh instance bound to the given continuation, so
     * every invoke starts at label 0. The first argument is not used.
     */
    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o, o1 as Resumable?) as ChainInvoker).invokeSuspend(UnitValue.VALUE)

    override fun invokeSuspend(o: Any?): Any? {
        when (label) {
            0 -> {
                KotlinHelpers.throwOnFailure(o)
                val result = try {
                    val handler = handlers[index]
                    val context = ChainContext(completion, index)
                    // Set before the call so that a resume on this same object takes the label 1
                    // path instead of calling the handler again.
                    label = 1
                    handler.handle(context, this)
                } catch (e: Throwable) {
                    // The counter is decremented even when the handler throws, so the barrier
                    // still reaches zero. For example, with remaining at 3, each of three invokers
                    // decrements once and only the third sees 0 and completes.
                    if (remaining.decrementAndGet() == 0) {
                        ChainSupport.complete(completion)
                    }
                    throw e
                }
                // When the handler suspends, the decrement waits until this object is resumed with
                // label 1.
                if (result === SuspendMarker.COROUTINE_SUSPENDED) {
                    return result
                }
            }
            // On resume, a failed result is rethrown after the same countdown. A success falls
            // through to the shared decrement below.
            1 -> try {
                KotlinHelpers.throwOnFailure(o)
            } catch (e: Throwable) {
                if (remaining.decrementAndGet() == 0) {
                    ChainSupport.complete(completion)
                }
                throw e
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (remaining.decrementAndGet() == 0) {
            ChainSupport.complete(completion)
        }
        return UnitValue.VALUE
    }
}
