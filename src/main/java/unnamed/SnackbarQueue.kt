package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Shows one MessageSnackbar at a time, as the library does for its snackbars: while a bar shows,
 * a new one waits as the next record (a newer one replaces it) and the shown one is dismissed
 * when its time is up. Records hold their bar's callback weakly. Callers hold [lock].
 */
class SnackbarQueue private constructor() {

    interface Callback {
        fun show()

        fun dismiss(event: Int)
    }

    val lock = Any()
    val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == MSG_TIMEOUT) {
            handleTimeout(message.obj as WeakRefHolder)
            true
        } else {
            false
        }
    }
    var currentRecord: WeakRefHolder? = null
    var nextRecord: WeakRefHolder? = null

    fun isCurrent(callback: Callback): Boolean = currentRecord?.callback?.get() === callback

    /** False when the record's bar is gone; otherwise the bar is dismissed with the event. */
    fun cancelRecord(record: WeakRefHolder, event: Int): Boolean {
        val callback = record.callback.get() as Callback? ?: return false
        handler.removeCallbacksAndMessages(record)
        callback.dismiss(event)
        return true
    }

    fun showNextRecord() {
        val next = nextRecord ?: return
        currentRecord = next
        nextRecord = null
        val callback = next.callback.get() as Callback?
        if (callback != null) callback.show() else currentRecord = null
    }

    /** A positive duration is in milliseconds; the library's LENGTH_ values keep their meaning. */
    fun scheduleTimeout(record: WeakRefHolder) {
        if (record.duration == BaseTransientBottomBar.LENGTH_INDEFINITE) return
        val millis = when {
            record.duration > 0 -> record.duration.toLong()
            record.duration == BaseTransientBottomBar.LENGTH_SHORT -> SHORT_DURATION_MS
            else -> LONG_DURATION_MS
        }
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), millis)
    }

    fun onShown(callback: Callback) = synchronized(lock) {
        if (isCurrent(callback)) currentRecord?.let { scheduleTimeout(it) }
    }

    fun onDismissed(callback: Callback) = synchronized(lock) {
        if (isCurrent(callback)) {
            currentRecord = null
            if (nextRecord != null) showNextRecord()
        }
    }

    private fun handleTimeout(record: WeakRefHolder) {
        synchronized(lock) {
            if (currentRecord === record || nextRecord === record) {
                cancelRecord(record, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT)
            }
        }
    }

    companion object {
        private const val MSG_TIMEOUT = 0
        private const val SHORT_DURATION_MS = 1500L
        const val LONG_DURATION_MS = 2750L

        private val sharedInstance by lazy { SnackbarQueue() }

        @JvmStatic
        fun getInstance(): SnackbarQueue = sharedInstance
    }
}
