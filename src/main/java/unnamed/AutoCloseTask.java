package unnamed;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Closes the zone alert notice when its timer fires: the activity is finished on its UI thread.
 */
public final class AutoCloseTask extends TimerTask {
    public final Activity activity;
    public final int kind;

    public AutoCloseTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new DispatchRunnable2(this, 1));
    }
}
