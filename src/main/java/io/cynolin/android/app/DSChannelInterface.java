/*
 * Callbacks that report whether a DSChannel was obtained for a given source.
 */
package io.cynolin.android.app;

public interface DSChannelInterface {

    void onChannelAllocated(DSChannel dsChannel, String source);

    void onChannelNotAllocated(String source);
}
