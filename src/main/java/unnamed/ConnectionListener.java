package unnamed;

/**
 * Receives connection state changes; canHandle tells whether a given state concerns it.
 */
public interface ConnectionListener {
    void onStateChanged(ConnectionState state, boolean flag);

    boolean canHandle(ConnectionState state);
}
