/*
 * A work constraint controller for work that requires a network which is not roaming. A WorkSpec
 * matches when its required network type is NOT_ROAMING. A NetworkStatus excludes the work unless
 * it is both connected and not roaming.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

public final class NetworkNotRoamingController extends ConstraintBase {
    public static final ControllerCompanion Companion = new ControllerCompanion();
    public final int maxConcurrent;

    static {
        WorkLogger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(ControllerContext controllerContext) {
        super(controllerContext);
        maxConcurrent = 7;
    }

    @Override
    public final int getMaxConcurrent() {
        return maxConcurrent;
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkRequirement.NOT_ROAMING;
    }

    @Override
    public final boolean isExcluded(Object state) {
        NetworkStatus networkStatus = (NetworkStatus) state;
        // For example, a network that is connected but roaming still excludes the work.
        return !networkStatus.isConnected || !networkStatus.isNotRoaming;
    }
}
