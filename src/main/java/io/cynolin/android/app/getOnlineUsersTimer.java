package io.cynolin.android.app;

import android.content.Context;
import android.os.Handler;

import java.util.TimerTask;

/**
 * Each tick starts a getOnlineUsersTask for the group (DSGroupManagerService runs it every 3 s); the
 * task is started from the main thread, as AsyncTask requires.
 */
public class getOnlineUsersTimer extends TimerTask {

    private final Context context;
    private final String gid;

    public getOnlineUsersTimer(Context context, String gid) {
        this.context = context;
        this.gid = gid;
    }

    @Override
    public void run() {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new getOnlineUsersTask(gid).execute();
            }
        });
    }
}
