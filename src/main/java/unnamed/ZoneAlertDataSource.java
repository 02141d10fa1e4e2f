/*
 * Data access contract for zone alerts in which each operation takes a Continuation: lookup by id,
 * listing all alerts, inserting and updating arrays, and deleting one alert or all of them.
 */
package unnamed;

import io.cynolin.android.app.model.ZoneAlert;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ZoneAlertDataSource {
    Object delete(String id, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object getAlertById(String id, Continuation<? super ZoneAlert> continuation);

    Object getAll(Continuation<? super List<ZoneAlert>> continuation);

    Object insert(ZoneAlert[] alerts, Continuation<? super Unit> continuation);

    Object update(ZoneAlert[] alerts, Continuation<? super Unit> continuation);
}
