/*
 * Delayed task stored in a DelayedTaskQueue heap and ordered by nanoTime. scheduleLocked locks the
 * task and then the queue, advances the queue's time base and inserts the task. dispose takes the
 * same two locks in the same order to remove the task and mark it dead. The _heap field links a
 * task to its queue until dispose replaces it with LazyMarkers.MARKER for good; after that,
 * scheduling returns 2 and setHeap rejects the task.
 */
package unnamed;

public abstract class DelayedTask
implements Runnable,
Comparable,
DisposableHandle2 {
    /**
     * Due time; scheduleLocked may raise it to the queue's time base but never lowers it.
     */
    public long nanoTime;
    /**
     * Owning queue, or LazyMarkers.MARKER once disposed; volatile so the unlocked check in setHeap
     * sees the latest value.
     */
    private volatile Object _heap;
    /**
     * Starts at -1; dispose passes it to removeAt as the task's heap slot.
     */
    public int index;

    public DelayedTask(long l) {
        this.nanoTime = l;
        this.index = -1;
    }

    // Returns 0 when queued, 1 when the event loop's flag rejects the task, 2 when this task was already disposed.
    public final int scheduleLocked(long timeNow, DelayedTaskQueue delayedTaskQueue, kotlinx.coroutines.b eventLoop) {
        synchronized (this) {
            boolean bl = this._heap == LazyMarkers.MARKER;
            if (bl) {
                return 2;
            }
            synchronized (delayedTaskQueue) {
                DelayedTask[] heap = delayedTaskQueue.heap;
                DelayedTask first = heap != null ? heap[0] : null;
                if (kotlinx.coroutines.b.r.get(eventLoop) == 1) {
                    return 1;
                }
                if (first == null) {
                    delayedTaskQueue.timeNow = timeNow;
                } else {
                    long firstTime = first.nanoTime;
                    // Differences are compared with zero instead of comparing values directly,
                    // which keeps the order right across long wrap-around. Example: queue base
                    // 100, head due 90, timeNow 120 gives timeNow 90, which is not past 100, so
                    // the base stays 100.
                    if (firstTime - timeNow < 0L) {
                        timeNow = firstTime;
                    }
                    if (timeNow - delayedTaskQueue.timeNow > 0L) {
                        delayedTaskQueue.timeNow = timeNow;
                    }
                }
                // Continuing the example, a task due at 95 is moved up to 100, so no task is
                // queued as due before the base.
                if (this.nanoTime - delayedTaskQueue.timeNow < 0L) {
                    this.nanoTime = delayedTaskQueue.timeNow;
                }
                delayedTaskQueue.addDelayedTask(this);
                return 0;
            }
        }
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            Object object = this._heap;
            LazyMarker lazyMarker = LazyMarkers.MARKER;
            if (object == lazyMarker) {
                return;
            }
            DelayedTaskQueue delayedTaskQueue = object instanceof DelayedTaskQueue ? (DelayedTaskQueue)object : null;
            if (delayedTaskQueue != null) {
                synchronized (delayedTaskQueue) {
                    // _heap is re-read under the queue lock, and removal by index happens only if
                    // it is then a HeapNode.
                    object = this._heap;
                    object = !(object instanceof HeapNode) ? null : (HeapNode)object;
                    if (object != null) {
                        delayedTaskQueue.removeAt(this.index);
                    }
                }
            }
            // Set even when no queue was attached, so a later scheduleLocked returns 2 and setHeap
            // rejects the task.
            this._heap = lazyMarker;
            return;
        }
    }

    @Override
    public final int compareTo(Object object) {
        DelayedTask other = (DelayedTask)object;
        // Example: due times 5 and 3 give a difference of 2, so this task sorts after the other.
        long l = this.nanoTime - other.nanoTime;
        if (l > 0L) {
            return 1;
        }
        if (l < 0L) {
            return -1;
        }
        return 0;
    }

    public final void setHeap(DelayedTaskQueue delayedTaskQueue) {
        boolean bl = this._heap != LazyMarkers.MARKER;
        if (bl) {
            this._heap = delayedTaskQueue;
            return;
        }
        KeyTypeFactory.throwIllegalArgument("Failed requirement.");
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanoTime + "]";
    }
}
