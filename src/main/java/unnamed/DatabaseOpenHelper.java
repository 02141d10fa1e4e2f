/*
 * Closeable handle that names a database, opens a writable SqlDatabase and toggles write-ahead
 * logging.
 */
package unnamed;

import java.io.Closeable;

public interface DatabaseOpenHelper extends Closeable {
    String getDatabaseName();

    SqlDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
