/*
 * Passes the stored callable to holder.useConnection and turns an action source's read outcome
 * into a pair.
 */
package unnamed

internal class ConnectionUseCoroutine(
    val holder: ContextHolder2,
    private val callable: kotlin.jvm.functions.Function1<Any, Any>
) {
    suspend fun useConnection() = holder.useConnection(
        false,
        ConnectionCallback(holder, null, callable, 0)
    )

    suspend fun useAction(source: ActionSource): kotlin.Pair<Any, Boolean> {
        val kindHolder = try {
            source.readResult(true)
        } catch (cause: Throwable) {
            val factor = source.counter().current()
            FailureResult(cause, factor)
        }

        return kindHolder to true
    }
}
