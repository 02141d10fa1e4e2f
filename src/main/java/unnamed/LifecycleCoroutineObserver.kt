/*
 * Ties a suspend block to a lifecycle: a start event launches it in the scope, a stop event
 * cancels it, and ON_DESTROY resumes the waiting continuation. The launched job is kept in the
 * shared reference, which the stop branch reads to cancel and then clear.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LifecycleCoroutineObserver(
    private val startEvent: LifecycleEvent,
    private val jobWeakRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val stopEvent: LifecycleEvent,
    private val continuation: Continuation<Unit>,
    private val mutex: Mutex,
    private val block: suspend CoroutineScope.() -> Unit
) : LifecycleEventObserver {


    override fun onStateChanged(source: LifecycleOwner, event: LifecycleEvent) {
        if (event == startEvent) {
            jobWeakRef.element = scope.launch {
                // runs of the block never overlap
                mutex.withLock {
                    coroutineScope(block)
                }
            }
            return
        }
        if (event == stopEvent) {
            jobWeakRef.element?.cancel()
            jobWeakRef.element = null
        }
        // Checked after the stop branch, so when the stop event is ON_DESTROY the job is cancelled
        // before the continuation resumes.
        if (event == LifecycleEvent.ON_DESTROY) {
            continuation.resume(Unit)
        }
    }
}
