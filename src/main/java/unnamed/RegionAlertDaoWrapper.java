/*
 * Forwards region alert reads and writes to a RegionAlertDao behind the RegionAlertSource
 * interface, as calls that each take a Continuation.
 */
package unnamed;

import io.cynolin.android.app.data.dao.RegionAlertDao;
import io.cynolin.android.app.model.RegionAlert;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Arrays;
import java.util.List;

public final class RegionAlertDaoWrapper implements RegionAlertSource {
    public final RegionAlertDao dao;

    public RegionAlertDaoWrapper(RegionAlertDao dao) {
        this.dao = dao;
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        Object result = dao.deleteAll(continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any other dao result is
        // replaced with Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object getAll(Continuation<? super List<RegionAlert>> continuation) {
        // The dao's result, including COROUTINE_SUSPENDED, is returned unchanged.
        return dao.getAll(continuation);
    }

    @Override
    public Object insert(RegionAlert[] alerts, Continuation<? super Unit> continuation) {
        // The dao receives a new array, so later reassignment of slots in the caller's array does
        // not reach it.
        RegionAlert[] copy = Arrays.copyOf(alerts, alerts.length);
        Object result = dao.insert(copy, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
