/*
 * Adapts four static handlers of the home dashboard fragment to Function1, with the handler chosen
 * by type: 0 takes a Throwable, 1 an Integer, 2 an SOS event, and any other type a spy-cam
 * notification event. invoke casts its argument to that type and returns what the handler returns.
 */
package unnamed;

import io.cynolin.android.app.bus.events.SOSEvent;
import io.cynolin.android.app.bus.events.SpyCamNotificationEvent;
import io.cynolin.android.app.presentation.home.dashboard.HomeDashboardFragment;

public final class HomeDashboardFunction implements Function1 {

    public final HomeDashboardFragment fragment;

    public final int type;

    public HomeDashboardFunction(HomeDashboardFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.type) {
            case 0:
                return HomeDashboardFragment.d(this.fragment, (Throwable) it);
            case 1:
                return HomeDashboardFragment.i(this.fragment, (Integer) it);
            case 2:
                return HomeDashboardFragment.u(this.fragment, (SOSEvent) it);
            default:
                return HomeDashboardFragment.o(this.fragment, (SpyCamNotificationEvent) it);
        }
    }
}
