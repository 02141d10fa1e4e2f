package unnamed;

import java.lang.ref.WeakReference;

/**
 * Holds the referent only weakly, so ref.get() may return null once it is collected.
 */
public final class WeakRefHolder {
    public boolean cleared;
    public final WeakReference<Referent> ref;
    public int id;

    public WeakRefHolder(int id, Referent referent) {
        this.ref = new WeakReference<>(referent);
        this.id = id;
    }
}
