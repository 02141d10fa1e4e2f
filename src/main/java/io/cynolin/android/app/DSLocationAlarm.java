/*
 * Relays any broadcast it receives as a "wakeAlarm" broadcast through the application context, for
 * whichever receiver is registered for that action.
 */
package io.cynolin.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DSLocationAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent invokeIntent = new Intent();
        Log.d("DSLocationAlarm", "Alarm received, sending broadcast to service.");
        invokeIntent.setAction("wakeAlarm");

        CynoLin.getAppContext().sendBroadcast(invokeIntent);
    }
}
