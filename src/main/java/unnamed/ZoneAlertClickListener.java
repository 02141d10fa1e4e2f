package unnamed;

import android.view.View;

import io.cynolin.android.app.DSZANotificationAct;

/**
 * The ignore button of the zone alert notice: the notice closes.
 */
public final class ZoneAlertClickListener implements View.OnClickListener {
    public final DSZANotificationAct activity;
    public final int kind;

    public ZoneAlertClickListener(DSZANotificationAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
