/*
 * Listener interface: one callback after label-cache updates, another per compatible device.
 */
package io.cynolin.android.app;

public interface DSDeviceManagementListener {

    public void onLabelCacheUpdated();
    public void onCompatibleDeviceDetected(DSDevice device);
}
