package unnamed;

import io.cynolin.android.app.data.dao.PlannedTravelDao_Impl;
import io.cynolin.android.app.model.PlannedTravel;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlannedTravelTask
implements Function1<Object, Object> {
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
        SQLiteConnection it = (SQLiteConnection)object;
        // Case 0 falls out of the switch to the insert; every other mode returns the update.
        switch (mode) {
            default: {
                PlannedTravelDao_Impl.Companion.updateTravels(plannedTravelDao_Impl, travels, it);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        PlannedTravelDao_Impl.Companion.insertTravels(plannedTravelDao_Impl, travels, it);
        return Unit.INSTANCE;
    }
}
