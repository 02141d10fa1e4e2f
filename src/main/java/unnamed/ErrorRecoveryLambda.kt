package unnamed

// Kind 0 runs the captured action and ignores both arguments; any other kind runs the action given as first argument.
class ErrorRecoveryLambda(private val kind: Int, private val action: Any?) : suspend (Any?, Any?) -> Any? {

    /**
     * Kind 0 returns Unit; other kinds return fetch's result.
     */
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                (action as ActionSource).recover()
                Unit
            }
            else -> (first as SuspendedAction).fetch()
        }

    }

}
