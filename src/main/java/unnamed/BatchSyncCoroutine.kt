package unnamed

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.withContext

// Registers the observed tables (syncing first when needed), then forwards table changes
// to the collector; the tables are unregistered when collection ends.
class BatchSyncCoroutine(
    val syncer: BatchSyncer,
    val keys: IntArray,
    val names: Array<String>
) : suspend (Any?) -> Unit {
    override suspend fun invoke(collector: Any?) {
        // Syncing happens only when addObserver returns true. Otherwise collection starts without
        // it.
        val needsSync = syncer.observedTables.addObserver(keys)

        try {
            if (needsSync) {
                val context = syncer.database.getCoroutineContext(false)
                withContext(context, SyncTask(syncer, null, 5))
            }
            val ref = Ref.ObjectRef<Any?>()
            syncer.tableChanges.collect(ChangedTablesCollector(ref, collector, names, keys))
        } finally {
            // This is in finally, so cancellation or failure still removes the observer.
            syncer.observedTables.removeObserver(keys)
        }
    }
}
