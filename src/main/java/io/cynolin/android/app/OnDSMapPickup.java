/*
 * Three callbacks with no arguments: one for the start of a pickup, one for success and one for
 * failure.
 */
package io.cynolin.android.app;

public interface OnDSMapPickup {
    void onPickupStart();
    void onPickupSucceeded();
    void onPickupNotSucceeded();
}
