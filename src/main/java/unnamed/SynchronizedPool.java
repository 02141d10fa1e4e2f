/*
 * Object pool that guards its parent's poll and release with one monitor, so callers on different
 * threads never run them at the same time through this class.
 */
package unnamed;

public final class SynchronizedPool extends BasePool {
    public final Object lock = new Object();

    public SynchronizedPool(int i) {
        super(i);
    }

    @Override
    public final Object poll() {
        final Object lock = this.lock;
        synchronized (lock) {
            final Object obj = super.poll();
            return obj;
        }
    }

    @Override
    public final boolean release(Object obj) {
        // Rejects null with NullPointerException before taking the lock.
        obj.getClass();
        final Object lock = this.lock;
        synchronized (lock) {
            final boolean release = super.release(obj);
            return release;
        }
    }
}
