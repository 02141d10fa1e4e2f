/*
 * For each value from upstream, calls od2.I with the stored callable, the database and both flags,
 * then emits its result downstream.
 */
package unnamed

import androidx.work.impl.WorkDatabase_Impl
import kotlinx.coroutines.flow.FlowCollector

class WorkDatabaseFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val database: WorkDatabase_Impl,
    private val inTransaction: Boolean,
    private val callable: s
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast fails if upstream emits anything other than a Set; the set's contents are never
        // used.
        val names = value as Set<*>
        val result = od2.I(this.callable, this.database, true, this.inTransaction)
        this.downstream.emit(result)
    }
}
