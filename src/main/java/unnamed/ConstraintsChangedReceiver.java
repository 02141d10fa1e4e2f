/*
 * Turns every broadcast it receives into a constraints-changed command for WorkManager's
 * system-alarm service, logging the incoming intent first. onReceive is final, so subclasses
 * cannot change this path.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class ConstraintsChangedReceiver extends BroadcastReceiver {
    public static final String logTag = WorkLogger.tagWithPrefix("ConstraintProxy");

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        WorkLogger logger = WorkLogger.get();
        String message = "onReceive : " + intent;
        logger.debug(logTag, message);
        String action = AlarmCommandHandler.commandAction;
        // The received intent's action and extras are not copied; the service gets only the fixed
        // action.
        Intent serviceIntent = new Intent(context, SystemAlarmService.class);
        serviceIntent.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(serviceIntent);
    }
}
