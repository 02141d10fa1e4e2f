package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs block each time the lifecycle reaches STARTED and cancels it when the lifecycle drops below
 * STARTED. Returns only after ON_DESTROY or when the caller is cancelled.
 */
suspend fun RepeatOnLifecycleBlock(
    lifecycle: Lifecycle,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    // An already destroyed lifecycle never emits the events below, so block would never run.
    if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
        return
    }

    var job: Job? = null
    var observer: LifecycleEventObserver? = null

    try {
        // Suspends until the observer resumes the continuation
        suspendCancellableCoroutine<Any> { continuation ->
                val startWorkEvent = Lifecycle.Event.ON_START

                // downFrom(STARTED) is ON_STOP.
                val stopWorkEvent = Lifecycle.Event.downFrom(Lifecycle.State.STARTED)
                // A block cancelled on stop may still be finishing when the next start launches
                // another one. The new one waits here.
                val mutex = Mutex()

                val eventObserver = LifecycleEventObserver { _, event ->
                    if (event == startWorkEvent) {
                        // Launch the repeating work preserving the calling context
                        job = scope.launch {
                            // Mutex ensures that only one repeating block is running
                            // for the given Lifecycle at any given point of time
                            mutex.withLock {
                                try {
                                    block()
                                } catch (e: CancellationException) {
                                    // The block was cancelled because the Lifecycle left
                                    // the started state; it runs again on the next start event.
                                }
                            }
                        }
                    } else if (event === stopWorkEvent) {
                        // Cancel coroutine because the Lifecycle is STOPPED.
                        job?.cancel()
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        // Resume once the Lifecycle is destroyed so the function can return
                        continuation.resume(Unit)
                    }
                }
                observer = eventObserver
                lifecycle.addObserver(eventObserver)
            }
    } finally {
        // Runs on destroy and on caller cancellation alike, so no block or observer outlives this
        // call.
        job?.cancel()
        observer?.let { lifecycle.removeObserver(it) }
    }
}
