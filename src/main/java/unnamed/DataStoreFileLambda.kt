/*
 * Depending on mode, either returns a value read from the store's j or builds a new fn0 for the
 * store's file. Opening a file registers its canonical absolute path in the shared set cn0.d under
 * the lock cn0.e, so a second open of the same file throws.
 */
package unnamed

import kotlin.jvm.internal.Lambda

// Mode 0 yields the coordinator of the open connection; any other mode opens the file connection
class DataStoreFileLambda(
    private val store: e90,
    private val mode: Int
) : Lambda<Any?>(0), fu0<Any?> {

    override fun invoke(): Any? {
        if (mode == 0) {
            return store.j.value.c
        } else {
            val storage = store.a
            // The canonical form makes different spellings of one path, such as a relative and an
            // absolute one, match the same entry in the set.
            val canonicalPath = storage.c.invoke().canonicalFile
            synchronized(cn0.e) {
                val absPath = canonicalPath.absolutePath
                val pathSet = cn0.d
                if (pathSet.contains(absPath)) {
                    throw IllegalStateException(
                        "There are multiple DataStores active for the same file: $absPath. " +
                        "You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's " +
                        "active on the same file (by confirming that the scope is cancelled)."
                    )
                }
                pathSet.add(absPath)
            }
            return fn0(
                canonicalPath,
                storage.a,
                storage.b.invoke(canonicalPath),
                bn0(canonicalPath, 0)
            )
        }
    }
}
