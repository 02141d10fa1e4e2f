package io.cynolin.android.app;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

/*
Use this class when you can take the risk of getting callbacks after the instantiated activity has been closed

WeakReference:
- An activity instance can only be garbage collected only when all references to it are not reachable.
- A weak reference is not strong enough to force an object to live in memory. From the JavaDoc:  Weak references allow you to hold a reference to an object without preventing that object from being garbage collected.
- Objects strongly reachable via a chain of strong references cannot be garbage collected. If there is a chain from a GC root to an object and it only passes through weak references, the object can get collected.
- In that case, when our activity is closed, it’s not strongly reachable, the activity can now be garbage collected!
*/

public class DSWeakReferencedHandler extends Handler {

    /**
     * A weak reference does not keep the activity alive for pending messages; get() may return
     * null once the activity has been collected.
     */
    private final WeakReference<Activity> mActivity;

    public DSWeakReferencedHandler(Activity activity){
        mActivity = new WeakReference<>(activity);
    }

}
