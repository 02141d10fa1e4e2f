/*
 * Holds values keyed in insertion order, a set of unique values, a cache store and a volatile
 * closed flag. closeQuietly closes one AutoCloseable, skips null, and logs any Exception instead
 * of rethrowing it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistry {
    public final LinkedHashMap keyedValues;
    public volatile boolean closed;
    public final CacheStore lruCache;
    public final LinkedHashSet uniqueValues;

    public CloseableRegistry() {
        this.lruCache = new CacheStore(26);
        this.keyedValues = new LinkedHashMap();
        this.uniqueValues = new LinkedHashSet();
    }

    public static void closeQuietly(final AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                CloseableCompat.close(autoCloseable);
            } catch (Exception ex) {
                ExceptionLogger.logException(ex);
            }
        }
    }
}
