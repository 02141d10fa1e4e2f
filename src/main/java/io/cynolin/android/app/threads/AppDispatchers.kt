package io.cynolin.android.app.threads

import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.asCoroutineDispatcher

object AppDispatchers {

    // WebSocket Thread
    //
    // Single thread instance for WebSocket work.
    private val WebSocket = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "WebSocket-Thread")
    }.asCoroutineDispatcher()

    // Critical Thread
    //
    // Cached pool for time critical operations.
    private val criticalCount = AtomicInteger(0)

    /**
     * Unbounded: a thread is added whenever none is idle, and the counter gives each one a
     * distinct name.
     */
    private val Critical = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "Critical-Thread-${criticalCount.getAndIncrement()}")
    }.asCoroutineDispatcher()

    // Map Thread
    //
    // Similar to Critical thread but only two parallel threads are
    // allowed in this fixed size pool that executes map operations.
    private val mapExecutor = Executors.newFixedThreadPool(2) { runnable ->
        Thread(runnable, "Map-Thread")
    } as ThreadPoolExecutor

    /**
     * Both pool threads share the name Map-Thread.
     */
    private val Map = mapExecutor.asCoroutineDispatcher()

    val webSocket
        get() = WebSocket

    val critical
        get() = Critical

    val map
        get() = Map

    /**
     * These counts are approximate. At most two tasks run at once, and the rest wait in the queue.
     */
    val mapActiveCount: Int
        get() = mapExecutor.activeCount

    val mapQueueSize: Int
        get() = mapExecutor.queue.size

}
