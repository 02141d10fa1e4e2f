/*
 * Forwards network changes from ConnectivityManager to a NetworkStateTracker. On capability
 * changes and on loss, it logs a debug line and passes the tracker's current state to
 * NetworkStates.currentState, then hands the result to the tracker's update.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStateTracker owner;

    public NetworkChangeCallback(final NetworkStateTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onCapabilitiesChanged(final Network network, final NetworkCapabilities networkCapabilities) {
        // These getClass() calls reject null arguments with NullPointerException.
        network.getClass();
        networkCapabilities.getClass();
        LogFactory.getLogger().debug(NetworkStates.TAG, "Network capabilities changed: " + networkCapabilities);
        this.owner.update(NetworkStates.currentState(owner.state));
    }

    @Override
    public final void onLost(final Network network) {
        network.getClass();
        LogFactory.getLogger().debug(NetworkStates.TAG, "Network connection lost");
        this.owner.update(NetworkStates.currentState(owner.state));
    }
}
