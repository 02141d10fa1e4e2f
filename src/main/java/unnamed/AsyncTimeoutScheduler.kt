/*
 * Keeps pending timeouts in a heap stored from index 1, with a watchdog thread waiting on the
 * earliest one. schedule inserts a timeout and wakes the waiter when it becomes the head;
 * awaitNextTimeout returns an expired head, the idle sentinel, or null so the caller checks again.
 */
package unnamed

import java.util.concurrent.TimeUnit

internal object AsyncTimeoutScheduler {

    fun schedule(timeout: SinkTimeout) {
        // On first use, this creates the idle sentinel and starts the daemon watchdog, so a
        // non-null sentinel means both already exist.
        if (SinkTimeout.idleSentinel == null) {
            SinkTimeout.idleSentinel = SinkTimeout()
            WatchdogThread("Okio Watchdog").apply {
                isDaemon = true
                start()
            }
        }

        timeout.setTimeoutAt()

        val queue = SinkTimeout.queue
        val size = queue.size + 1
        queue.size = size
        val array = queue.array
        // Index 0 stays unused, so the array doubles once size reaches its length; for example,
        // length 8 with size 8 grows to 16.
        if (size == array.size) {
            val arrayCopy = arrayOfNulls<SinkTimeout>(size * 2)
            MathUtils.copyArray(array, 0, arrayCopy, 0, array.size)
            queue.array = arrayCopy
        }
        queue.siftUp(timeout, size)

        // Only a new head changes how long the watchdog should sleep.
        if (timeout.index == 1) {
            SinkTimeout.condition.signal()
        }
    }

    @Throws(InterruptedException::class)
    fun awaitNextTimeout(): SinkTimeout? {
        val head = SinkTimeout.queue.array[1]

        if (head == null) {
            val startNanos = System.nanoTime()
            SinkTimeout.condition.await(SinkTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            return if (SinkTimeout.queue.array[1] == null &&
                System.nanoTime() - startNanos >= SinkTimeout.IDLE_TIMEOUT_NANOS
            ) {
                SinkTimeout.idleSentinel
            } else {
                null
            }
        }

        val waitNanos = head!!.remainingNanos(System.nanoTime())
        if (waitNanos > 0) {
            SinkTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
            return null
        }

        SinkTimeout.queue.remove(head)
        head.state = 2
        return head
    }
}
