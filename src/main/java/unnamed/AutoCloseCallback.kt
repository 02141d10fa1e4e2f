/*
 * Acts as a no-argument function reference whose invoke picks its work by kind. For kind 0 the
 * receiver is an InvalidationTracker, and the work runs under its coroutineLock. It may ask
 * autoCloser to close when idle, then resets the table flags. Any other kind calls onClosed on an
 * ImageCache receiver. Every path returns Unit.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class AutoCloseCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> with(receiver as InvalidationTracker) {
                synchronized(coroutineLock) {
                    val autoCloser = autoCloser
                    if (autoCloser != null) {
                        val closeLock = closeLock
                        val closeLock2 = closeLock
                        closeLock2.lock()
                        // The observer keys are copied while closeLock is held. If the copy fails,
                        // the lock is released before the error is rethrown, so the lock is never
                        // left held.
                        val list = try {
                            observerMap.keys.toList()
                        } catch (th: Throwable) {
                            closeLock2.unlock()
                            throw th
                        }
                        closeLock.unlock()
                        // ObserverImpl observers are not counted, so only other observers keep the
                        // connection open.
                        val filter = list.filter { observer -> observer !is ObserverImpl }
                        if (filter.isEmpty() && pendingCount.get() == 0) {
                            autoCloser.closeIfIdle()
                        }
                    }
                    // This reset runs even when autoCloser is null: every flag becomes false and
                    // dirty is set, all under the tableStates lock.
                    val tableStates = state.tableStates
                    tableStates.lock.lock()
                    try {
                        tableStates.tableFlags.fill(false)
                        tableStates.dirty = true
                    } finally {
                        tableStates.lock.unlock()
                    }
                }
            }

            else -> (receiver as ImageCache).onClosed()
        }
        return Unit
    }
}
