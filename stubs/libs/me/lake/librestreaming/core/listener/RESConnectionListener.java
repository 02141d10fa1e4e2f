// Stand-in for librestreaming's RESConnectionListener (not served by any registry): results of the
// RTMP connection, 0 meaning success.
package me.lake.librestreaming.core.listener;

public interface RESConnectionListener {
    void onOpenConnectionResult(int result);

    void onWriteError(int errno);

    void onCloseConnectionResult(int result);
}
