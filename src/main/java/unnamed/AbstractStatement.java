/*
 * Base for SQL statements bound to one connection and one query string. close and reset both go
 * through checkOpen, which fails through DatabaseUtilsGuard.failClosed once the closed flag is
 * set.
 */
package unnamed;

public abstract class AbstractStatement implements ResettableCloseable {
    public static final StatementCompanion Companion = new StatementCompanion();
    public boolean closed;
    public final DatabaseConnection connection;
    public final String sql;

    public AbstractStatement(DatabaseConnection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    @Override
    public void close() {
        checkOpen();
    }

    public final void checkOpen() {
        // The throw null after failClosed makes sure no statement work continues once closed is
        // true.
        if (this.closed) {
            DatabaseUtilsGuard.failClosed(21, "statement is closed");
            throw null;
        }
    }

    @Override
    public void reset() {
        checkOpen();
    }
}
