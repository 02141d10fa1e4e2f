/*
 * Turns each incoming array of per-table versions into the set of changed table names and sends it
 * upstream. The shared reference keeps the previous array: the first call sends every name, and
 * later calls send only names whose mapped column differs. An empty set is never sent.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ChangedTablesCollector(
    private val changedTables: Ref.ObjectRef<IntArray?>,
    private val upstream: bp0<Set<String>>,
    private val tableNames: Array<String>,
    private val columnIndexes: IntArray
) : bp0<IntArray> {
    override suspend fun emit(value: IntArray) {
        handleChanges(value)
    }

    // Emits all table names on the first call, afterwards only those whose version changed.
    private suspend fun handleChanges(changedIndexes: IntArray) {
        val previousTableInvalidation = changedTables.element
        if (previousTableInvalidation == null) {
            upstream.emit(tableNames.toSet())
        } else {
            val changedTables = buildList {
                tableNames.forEachIndexed { index, tableName ->
                    val columnIndex = columnIndexes[index]
                    if (previousTableInvalidation[columnIndex] != changedIndexes[columnIndex]) {
                        add(tableName)
                    }
                }
            }
            if (changedTables.isNotEmpty()) {
                upstream.emit(changedTables.toSet())
            }
        }
        // This is stored even when nothing was emitted, so the next call compares against this
        // array.
        changedTables.element = changedIndexes
    }
}
