package unnamed;

import io.cynolin.android.app.model.AirportSchedule;

import java.util.List;

public interface AirportScheduleDao2 {

    Object deleteAll(j30<? super f93> $completion);

    Object insert(AirportSchedule[] airportSchedules, j30<? super f93> $completion);

    /**
     * getAll and deleteFrom act only on rows matching code; deleteAll removes every row.
     */
    Object getAll(String code, j30<? super List<AirportSchedule>> $completion);

    Object deleteFrom(String code, j30<? super f93> $completion);
}
