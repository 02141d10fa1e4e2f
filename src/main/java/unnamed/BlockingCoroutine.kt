/*
 * Coroutine tied to the thread that blocks waiting for it, holding that thread and an optional
 * event loop; finishing the coroutine unparks the waiting thread.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
class BlockingCoroutine(
        parentContext: CoroutineContext,
        private val thread: Thread,
        private val eventLoop: EventLoop?
) : AbstractCoroutine<Any?>(parentContext, true) {

    // Wakes the blocked thread when completion happens on another thread
    override fun afterCompletion(state: Any?) {
        val bridge = Thread.currentThread()
        // The unpark is skipped when completion runs on the waiting thread itself, because that
        // thread is running and not parked.
        if (bridge !== thread) LockSupport.unpark(thread)
    }

}
