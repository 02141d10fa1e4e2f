/*
 * Callbacks for node connection success or failure and the boolean outcome of node setup.
 */
package io.cynolin.android.app;

public interface DSMessagingInterface {
    public void onNodeConnected();
    public void onNodeConnectionFail();
    public void onNodeSetup(boolean result);
}
