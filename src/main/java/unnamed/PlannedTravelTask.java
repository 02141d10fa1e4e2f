/*
 * Wraps one database write of planned travels on the SQLite connection it is given: mode 0 inserts
 * the array and any other mode updates it, both through PlannedTravelDao_Impl.Companion, and the
 * result is always Unit.
 */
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
    public final int mode;

    public PlannedTravelTask(PlannedTravelDao_Impl dao, PlannedTravel[] travels, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.travels = travels;
    }

    @Override
    public final Object invoke(Object object) {
        SQLiteConnection connection = (SQLiteConnection)object;
        // Default returns after updating; case 0 has no body and falls out of the switch to the
        // insert below.
        switch (this.mode) {
            default: {
                PlannedTravelDao_Impl.Companion.updateTravels(this.dao, this.travels, connection);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        PlannedTravelDao_Impl.Companion.insertTravels(this.dao, this.travels, connection);
        return Unit.INSTANCE;
    }
}
