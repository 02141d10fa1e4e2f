package unnamed

class TableInvalidationFlow<T>(
    private val inTransaction: Boolean,
    private val database: rk2,
    private val block: (Any?) -> T?
) {
    // Runs the block in an immediate transaction; the invalidation tracker is synced before
    // and refreshed after, unless the transactor was already inside a transaction.
    suspend operator fun invoke(transactor: h53): T? {
        // Outside a transaction the block gets the transactor's value directly, with no tracker
        // sync or refresh.
        return if (inTransaction) {
            val type = g53.IMMEDIATE
            if (!transactor.b()) database.invalidationTracker.e()
            val result = transactor.d(type, t60(null, block, 0))
            if (!transactor.b()) database.invalidationTracker.c()
            result
        } else {
            block.invoke((transactor as ye2).c())
        }
    }
}
