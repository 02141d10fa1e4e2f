/*
 * Acts as a one-argument callback whose kind picks the behaviour. Kind 0 takes a set of
 * invalidated ids and maps them to table names for each registered observer, calling an observer
 * only when the result is non-empty. Any other kind passes the argument, as a Throwable, to an
 * ErrorHandler.
 */
package unnamed

import kotlin.concurrent.withLock

internal class SetIndexNotifier(private val receiver: Any, private val kind: Int) :
    (Any) -> Unit {

    override fun invoke(argument: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val invalidatedIds = argument as Set<Int>
                val tracker = receiver as p71
                // The list is copied inside withLock, so the loop below runs after the lock block
                // has returned.
                val observerWrappers = tracker.e.withLock { tracker.d.values.toList() }
                // Notify each observer with the names of its tables whose ids were invalidated.
                for (observerWrapper in observerWrappers) {
                    val newTables: Set<String>
                    val tableIds = observerWrapper.b
                    val tableNames = observerWrapper.c

                    when {
                        tableIds.isEmpty() -> {
                            newTables = emptySet()
                        }
                        // With several ids, each name is kept whose id at the same index was
                        // invalidated. For example, ids [3, 5], names ["a", "b"] and invalidated
                        // {5} give {"b"}.
                        tableIds.size != 1 -> {
                            newTables = buildSet {
                                for (i in tableIds.indices) {
                                    if (invalidatedIds.contains(tableIds[i])) {
                                        add(tableNames[i])
                                    }
                                }
                            }
                        }
                        // With exactly one id, a match yields observerWrapper.d as a whole rather
                        // than a set built from names.
                        invalidatedIds.contains(tableIds[0]) -> {
                            newTables = observerWrapper.d
                        }
                        else -> {
                            newTables = emptySet()
                        }
                    }

                    // Observers with no matching table are skipped, so no callback receives an
                    // empty set.
                    if (newTables.isNotEmpty()) {
                        observerWrapper.a.a(newTables)
                    }
                }
            }
            else -> (receiver as ErrorHandler).handleError(argument as Throwable)
        }
    }
}
