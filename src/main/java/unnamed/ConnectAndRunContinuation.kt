/*
 * Coroutine body in state-machine form that borrows a connection from the client's pool and runs a
 * WalCheckpointJob, built from the client, forceRefresh and paths, inside it. label records
 * whether the pool call is still pending, so a resume picks up after that call.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class ConnectAndRunContinuation(
    val client: ContextHolder2,
    val forceRefresh: Boolean,
    val paths: Array<String>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * 0 means not started, 1 means suspended inside useConnection, and any other value makes a
     * resume throw IllegalStateException.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        // Copies the captured arguments into a fresh instance bound to the new completion, so each
        // run keeps its own label.
        return ConnectAndRunContinuation(client, forceRefresh, paths, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any?{
        return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as ConnectAndRunContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(`$result`)
                val connectionManager = client.connectionManager
                val function2 = WalCheckpointJob(
                    client,
                    forceRefresh,
                    paths,
                    null as kotlin.coroutines.Continuation<WalCheckpointJob>?
                )
                // Set before the call, so that a resume after suspension enters branch 1, which
                // only rethrows a failure carried by the result.
                this.label = 1
                val result = connectionManager.connectionPool.useConnection(false, function2 as Function2<CoroutineScope?, Continuation<Unit?>?, Any?>, this)
                // Suspension is passed up to the caller. Otherwise the pool call has already
                // finished and the body returns Unit.
                if (result === suspended) {
                    return suspended
                }
            }
            1 -> {
                ResultKt.throwOnFailure(`$result`)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
