/*
 * Coroutine-style data access for Geofence records. Each method takes a Continuation and returns
 * either its result at once or the COROUTINE_SUSPENDED marker, resuming the continuation later.
 * setFenceState stores a boolean triggered flag for the fence with a given id.
 */
package unnamed;

import io.cynolin.android.app.model.Geofence;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface GeofenceDao2 {

    Object delete(Geofence geofence, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<Geofence>> continuation);

    Object getNonTriggeredFences(Continuation<? super List<Geofence>> continuation);

    Object getTriggeredFences(Continuation<? super List<Geofence>> continuation);

    Object getFence(String id, Continuation<? super Geofence> continuation);

    Object insert(Geofence[] geofences, Continuation<? super Unit> continuation);

    Object setFenceState(String id, boolean triggered, Continuation<? super Unit> continuation);

    Object update(Geofence geofence, Continuation<? super Unit> continuation);
}
