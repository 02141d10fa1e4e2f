/*
 * Callback that receives one string result when map extras arrive.
 */
package io.cynolin.android.app;

public interface DSMapsExtrasListener {
    void onExtrasReceived(String result);
}
