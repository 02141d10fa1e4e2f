/*
 * Dialog click listener whose tag picks the action. Tag 0 opens the system screen for granting
 * this app permission to draw over other apps. Any other tag hands the click to ConfigActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import io.cynolin.android.app.presentation.account.config.ConfigActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int tag;
    public final Activity activity;

    public ActivityDialogClickListener(Activity activity, int tag) {
        this.tag = tag;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any tag other than 0 casts the held activity to ConfigActivity, so those tags must be
        // paired with that activity.
        switch (this.tag) {
            case 0:
                Activity activity = this.activity;
                // The data URI is "package:" followed by this app's package name, which points the
                // settings screen at this app.
                activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())));
                return;
            default:
                ConfigActivity.onOverlayDialogPositive((ConfigActivity) this.activity, dialogInterface, which);
                return;
        }
    }
}
