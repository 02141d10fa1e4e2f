/*
 * Static wrapper reporting whether android.os.Trace tracing is currently enabled.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceApi29Impl {
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
