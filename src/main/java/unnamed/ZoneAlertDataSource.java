package unnamed;

import io.cynolin.android.app.model.ZoneAlert;

import java.util.List;

/**
 * Each call takes a continuation and returns Object, in continuation-passing style.
 */
public interface ZoneAlertDataSource {
    Object delete(String id, Continuation2<? super Unit> continuation);

    Object deleteAll(Continuation2<? super Unit> continuation);

    Object getAlertById(String id, Continuation2<? super ZoneAlert> continuation);

    Object getAll(Continuation2<? super List<ZoneAlert>> continuation);

    Object insert(ZoneAlert[] alerts, Continuation2<? super Unit> continuation);

    Object update(ZoneAlert[] alerts, Continuation2<? super Unit> continuation);
}
