package unnamed;

import java.lang.ref.WeakReference;

/**
 * Holds the referent only weakly, so callback.get() may return null once it is collected.
 */
public final class WeakRefHolder {
    public boolean cleared;
    public final WeakReference<Object> callback;
    public int duration;

    public WeakRefHolder(int duration, Object callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
