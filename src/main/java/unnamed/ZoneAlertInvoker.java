/*
 * Function1 that applies a stored ZoneAlert array to a DaoDatabase supplied at invoke time. It
 * calls ZoneAlertDao_Impl.insertAlerts for kind 0 and updateAlerts for any other kind.
 */
package unnamed;

import io.cynolin.android.app.data.dao.ZoneAlertDao_Impl;
import io.cynolin.android.app.model.ZoneAlert;

public final class ZoneAlertInvoker implements Function1 {
    public final int kind;
    public final ZoneAlertDao_Impl dao;
    public final ZoneAlert[] alerts;

    public ZoneAlertInvoker(ZoneAlertDao_Impl dao, ZoneAlert[] alerts, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.alerts = alerts;
    }

    @Override
    public final Object invoke(Object database) {
        // The argument must be a DaoDatabase; any other type throws ClassCastException in either
        // branch.
        switch (this.kind) {
            case 0:
                return ZoneAlertDao_Impl.insertAlerts(this.dao, this.alerts, (DaoDatabase) database);
            default:
                return ZoneAlertDao_Impl.updateAlerts(this.dao, this.alerts, (DaoDatabase) database);
        }
    }
}
