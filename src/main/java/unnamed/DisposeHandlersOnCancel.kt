/*
 * Disposes the handle of every held entry when a cancel is reported, whatever the cause;
 * disposeAll can also be called directly.
 */
package unnamed

class DisposeHandlersOnCancel(
    private val handles: Array<out DisposableEntry>,
) : CancelListener {
    

    override fun onCancelled(e: Throwable?) {
        disposeAll()
    }

    fun disposeAll() {
        for (h in handles) {
            h.handle.dispose()
        }
    }

    override fun toString(): String {
        return "DisposeHandlersOnCancel[${handles}]"
    }
}
