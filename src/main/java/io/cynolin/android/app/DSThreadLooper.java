package io.cynolin.android.app;

import android.os.HandlerThread;

/**
 * A HandlerThread that tells its listener once its looper is ready (a listener set after that is
 * told at once).
 */
public class DSThreadLooper extends HandlerThread {

    public interface DSThreadLooperListener {
        void onLooperReady();
    }

    private DSThreadLooperListener listener;
    private boolean ready = false;

    public DSThreadLooper(String name) {
        super(name);
    }

    public synchronized void setListener(DSThreadLooperListener listener) {
        this.listener = listener;
        if (ready && listener != null) {
            listener.onLooperReady();
        }
    }

    @Override
    protected void onLooperPrepared() {
        DSThreadLooperListener toTell;
        synchronized (this) {
            ready = true;
            toTell = listener;
        }
        if (toTell != null) {
            toTell.onLooperReady();
        }
    }
}
