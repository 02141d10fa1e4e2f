package unnamed

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoCloser(timeout: Long, unit: TimeUnit) {
    /** Current ref count for this database, i.e. number of active, open references. */
    private val refCount = AtomicInteger(0)

    val timeoutMillis = unit.toMillis(timeout)
    lateinit var delegateOpenHelper: SupportSQLiteOpenHelper

    lateinit var coroutineScope: CoroutineScope

    var autoCloseJob: Job? = null
    var closed = false

    private val lastUsedTime = AtomicLong(SystemClock.uptimeMillis())

    private val lock = Any()

    var closeCallback: (() -> Unit)? = null



    /**
     * The reference to the database.
     *
     * Synchronize on [lock].
     */
    private var writableDb: SupportSQLiteDatabase? = null


    fun decrementRef() {
        val count = refCount.decrementAndGet()
        // More releases than acquisitions throw IllegalStateException, and the count is left
        // negative.
        if (count < 0) {
            error("Unbalanced reference count.")
        }
        lastUsedTime.set(SystemClock.uptimeMillis())

        // The last release schedules a close after timeoutMillis. A later acquireDatabase cancels
        // it.
        if (count == 0) {
            autoCloseJob = coroutineScope.launch {
                closeDatabase()
            }


        }
    }

    private suspend fun closeDatabase() {
        delay(timeoutMillis)
        // The reference is cleared and closed under the lock, so the next
        // acquireDatabase opens a new database.
        synchronized(lock) {
            if (refCount.get() > 0) return
            writableDb?.close()
            writableDb = null
        }
    }

    /**
     * Executes the specified [block] and then [decrementRef].
     */
    fun <V> useDatabase(block: (SupportSQLiteDatabase) -> V): V {
        try {
            return block.invoke(acquireDatabase())
        } finally {
            decrementRef()
        }
    }

    /**
     * Cancels a pending auto close, increments the ref count and returns the open database.
     *
     * **Note:** Don't forget to pair it with a [decrementRef]!
     */
    fun acquireDatabase(): SupportSQLiteDatabase {
        // A pending close is cancelled before the count is raised.
        autoCloseJob?.cancel()
        autoCloseJob = null
        refCount.incrementAndGet()
        // The count is raised before this check. useDatabase still balances it through its finally
        // block.
        check(!closed) { "Attempting to open already closed database." }

        synchronized(lock) {
            writableDb?.let {
                // A handle that is no longer open is replaced with a fresh one from the open
                // helper.
                if (it.isOpen) {
                    // Database is still open, re-use
                    return it
                }
            }
            val db = delegateOpenHelper.writableDatabase
            writableDb = db
            return db
        }
    }

    companion object
}
