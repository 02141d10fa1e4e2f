/*
 * Wraps a single owner.execute(request, block, continuation) call as a one-argument suspending
 * function and passes itself as the continuation. label 0 means not started and 1 means waiting. A
 * resume in state 1 returns the resumed value as the result.
 */
package unnamed

/** Suspending call that has the owner execute the request with the given block. */
class RequestSuspender(
    val owner: RequestOwner,
    val request: RequestToken,
    val block: TwoArgFunction,
    continuation: Resumable?,
) : CoroutineLambda(1, continuation), OneArgFunction {
    var label: Int = 0

    /**
     * Each invoke builds a fresh instance with label 0 that keeps the same owner, request and
     * block.
     */
    override fun create(continuation: Resumable?): Resumable =
        RequestSuspender(owner, request, block, continuation)

    override fun invoke(o: Any?): Any? =
        (create(o as Resumable?) as RequestSuspender).invokeSuspend(UnitValue.VALUE)

    override fun invokeSuspend(o: Any?): Any? {
        val state = label
        if (state != 0) {
            if (state == 1) {
                KotlinHelpers.throwOnFailure(o)
                return o
            }
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        KotlinHelpers.throwOnFailure(o)
        // Set before execute, so a resume after suspension returns o instead of executing the
        // request again.
        label = 1
        val result = owner.execute(request, block, this)
        if (result === SuspendMarker.COROUTINE_SUSPENDED) {
            return result
        }
        return result
    }
}
