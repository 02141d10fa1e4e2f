/*
 * Declares the suspending data operations on airport schedules: clearing, inserting, reading and
 * deleting by code.
 */
package unnamed;

import io.cynolin.android.app.model.AirportSchedule;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface AirportScheduleDao2 {

    Object deleteAll(Continuation<? super Unit> $completion);

    Object insert(AirportSchedule[] airportSchedules, Continuation<? super Unit> $completion);

    /**
     * The schedule list arrives through the continuation, not the Object return.
     */
    Object getAll(String code, Continuation<? super List<AirportSchedule>> $completion);

    Object deleteFrom(String code, Continuation<? super Unit> $completion);
}
