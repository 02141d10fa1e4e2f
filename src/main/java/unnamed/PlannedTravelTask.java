package unnamed;

import io.cynolin.android.app.data.dao.PlannedTravelDao_Impl;
import io.cynolin.android.app.model.PlannedTravel;

public final class PlannedTravelTask
implements hu0 {
    public final PlannedTravelDao_Impl dao;
    public final PlannedTravel[] travels;
    /**
     * 0 inserts the travels, and any other value updates them.
     */
    public final int mode;

    public PlannedTravelTask(PlannedTravelDao_Impl plannedTravelDao_Impl, PlannedTravel[] travels, int mode) {
        this.mode = mode;
        this.dao = plannedTravelDao_Impl;
        this.travels = travels;
    }

    @Override
    public final Object invoke(Object object) {
        int mode = this.mode;
        PlannedTravel[] travels = this.travels;
        PlannedTravelDao_Impl plannedTravelDao_Impl = this.dao;
        DaoDatabase it = (DaoDatabase)object;
        // Case 0 falls out of the switch to the insert; every other mode returns the update.
        switch (mode) {
            default: {
                return PlannedTravelDao_Impl.updateTravels(plannedTravelDao_Impl, travels, it);
            }
            case 0: 
        }
        return PlannedTravelDao_Impl.insertTravels(plannedTravelDao_Impl, travels, it);
    }
}
