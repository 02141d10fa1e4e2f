package io.cynolin.android.app;

import android.content.DialogInterface;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import unnamed.ButtonCallback;
import unnamed.DismissClickListener;
import unnamed.MessageDialogFragment;
import unnamed.NegativeCallback;

public class DSAlert {
    public static void alert(AppCompatActivity appCompatActivity, String str, String str2) {
        doAlert(appCompatActivity, str, str2, null);
    }

    private static void doAlert(AppCompatActivity appCompatActivity, String str, String str2, ButtonCallback buttonCallback) {
        try {
            if (appCompatActivity != null) {
                if (!appCompatActivity.isFinishing()) {
                    MessageDialogFragment newInstance = MessageDialogFragment.Companion.newInstance(str, str2);
                    newInstance.showNow(appCompatActivity.getSupportFragmentManager(), "DSAlert");
                    newInstance.setPositiveButton(appCompatActivity.getString(R.string.accept_button), buttonCallback == null ? new DismissClickListener(newInstance) : buttonCallback);
                    return;
                }
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public static void doAsk(AppCompatActivity appCompatActivity, String str, String str2, String str3, ButtonCallback buttonCallback, String str4, NegativeCallback negativeCallback, String str5, ButtonCallback buttonCallback2) {
        try {
            if (appCompatActivity != null) {
                if (!appCompatActivity.isFinishing()) {
                    MessageDialogFragment newInstance = MessageDialogFragment.Companion.newInstance(str, str2);
                    newInstance.showNow(appCompatActivity.getSupportFragmentManager(), "DSAlert");
                    boolean z = true;
                    newInstance.setPositiveButton(str3, buttonCallback == null ? new DismissClickListener(newInstance) : buttonCallback);
                    if (negativeCallback != null) {
                        z = false;
                    }
                    newInstance.setNegativeButton(str4, z ? new DismissClickListener(newInstance) : negativeCallback);
                    if (str5 != null) {
                        newInstance.setNeutralButton(str5, buttonCallback2 == null ? new DismissClickListener(newInstance) : buttonCallback2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void alert(AppCompatActivity appCompatActivity, String str, String str2, ButtonCallback buttonCallback) {
        doAlert(appCompatActivity, str, str2, buttonCallback);
    }

    public static void doAsk(AppCompatActivity appCompatActivity, String str, String str2, ButtonCallback buttonCallback, NegativeCallback negativeCallback) {
        doAsk(appCompatActivity, str, str2, appCompatActivity.getString(R.string.accept_button), buttonCallback, appCompatActivity.getString(R.string.cancel_button), negativeCallback, null, null);
    }

    // The legacy DS* screens pass DialogInterface.OnClickListener: each overload adapts it to the callbacks above.
    public static void alert(AppCompatActivity appCompatActivity, String str, String str2, DialogInterface.OnClickListener onClickListener) {
        doAlert(appCompatActivity, str, str2, onClickListener == null ? null : new DSClick(appCompatActivity, onClickListener, DialogInterface.BUTTON_POSITIVE));
    }

    public static void doAsk(AppCompatActivity appCompatActivity, String str, String str2, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        doAsk(appCompatActivity, str, str2, onClickListener == null ? null : new DSClick(appCompatActivity, onClickListener, DialogInterface.BUTTON_POSITIVE),
                onClickListener2 == null ? null : new DSClick(appCompatActivity, onClickListener2, DialogInterface.BUTTON_NEGATIVE));
    }

    /** A DS button: closes the shown alert, as the legacy dialogs did, then runs the listener. */
    private static final class DSClick implements ButtonCallback, NegativeCallback {
        private final AppCompatActivity activity;
        private final DialogInterface.OnClickListener listener;
        private final int which;

        DSClick(AppCompatActivity activity, DialogInterface.OnClickListener listener, int which) {
            this.activity = activity;
            this.listener = listener;
            this.which = which;
        }

        @Override
        public void invoke() {
            DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DSAlert");
            DialogInterface dialog = shown == null ? null : shown.getDialog();
            if (shown != null) {
                shown.dismiss();
            }
            listener.onClick(dialog, which);
        }
    }
}
