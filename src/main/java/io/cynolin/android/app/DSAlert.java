/*
 * Static helpers that show a MessageDialogFragment tagged "DSAlert" on the activity's fragment
 * manager. alert() gives one accept button, while doAsk() gives positive and negative buttons and
 * an optional neutral one. Any button left without a callback falls back to a DismissClickListener
 * that only closes the dialog. The DialogInterface.OnClickListener overloads wrap each listener in
 * DSClick, which finds the tagged fragment, dismisses it and then calls the listener. Nothing is
 * shown when the activity is null or finishing.
 */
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
    public static void alert(AppCompatActivity appCompatActivity, String title, String message) {
        doAlert(appCompatActivity, title, message, null);
    }

    /**
     * A BadTokenException thrown while showing is printed and swallowed, so callers get no signal
     * that the alert did not appear.
     */
    private static void doAlert(AppCompatActivity appCompatActivity, String title, String message, ButtonCallback buttonCallback) {
        try {
            if (appCompatActivity != null) {
                if (!appCompatActivity.isFinishing()) {
                    MessageDialogFragment dialog = MessageDialogFragment.Companion.newInstance(title, message);
                    // showNow commits synchronously, so the fragment is already attached when its
                    // buttons are set below.
                    dialog.showNow(appCompatActivity.getSupportFragmentManager(), "DSAlert");
                    // With no callback, the accept button just dismisses the dialog.
                    dialog.setPositiveButton(appCompatActivity.getString(R.string.accept_button), buttonCallback == null ? new DismissClickListener(dialog) : buttonCallback);
                    return;
                }
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public static void doAsk(AppCompatActivity appCompatActivity, String title, String message, String positiveText, ButtonCallback buttonCallback, String negativeText, NegativeCallback negativeCallback, String neutralText, ButtonCallback neutralCallback) {
        try {
            if (appCompatActivity != null) {
                if (!appCompatActivity.isFinishing()) {
                    MessageDialogFragment dialog = MessageDialogFragment.Companion.newInstance(title, message);
                    dialog.showNow(appCompatActivity.getSupportFragmentManager(), "DSAlert");
                    // dismissOnNegative stays true only when negativeCallback is null, so the
                    // negative button then only dismisses the dialog.
                    boolean dismissOnNegative = true;
                    dialog.setPositiveButton(positiveText, buttonCallback == null ? new DismissClickListener(dialog) : buttonCallback);
                    if (negativeCallback != null) {
                        dismissOnNegative = false;
                    }
                    dialog.setNegativeButton(negativeText, dismissOnNegative ? new DismissClickListener(dialog) : negativeCallback);
                    // The neutral button is added only when it has text; a neutral callback paired
                    // with null text is ignored.
                    if (neutralText != null) {
                        dialog.setNeutralButton(neutralText, neutralCallback == null ? new DismissClickListener(dialog) : neutralCallback);
                    }
                }
            }
        } catch (Exception e) {
            // Unlike doAlert, any exception is caught here, not only BadTokenException.
            e.printStackTrace();
        }
    }

    public static void alert(AppCompatActivity appCompatActivity, String title, String message, ButtonCallback buttonCallback) {
        doAlert(appCompatActivity, title, message, buttonCallback);
    }

    public static void doAsk(AppCompatActivity appCompatActivity, String title, String message, ButtonCallback buttonCallback, NegativeCallback negativeCallback) {
        // Uses the accept and cancel strings as button labels and adds no neutral button.
        doAsk(appCompatActivity, title, message, appCompatActivity.getString(R.string.accept_button), buttonCallback, appCompatActivity.getString(R.string.cancel_button), negativeCallback, null, null);
    }

    // The legacy DS* screens pass DialogInterface.OnClickListener: each overload adapts it to the callbacks above.
    public static void alert(AppCompatActivity appCompatActivity, String title, String message, DialogInterface.OnClickListener onClickListener) {
        // A null listener becomes a null callback, so doAlert falls back to a plain dismiss.
        doAlert(appCompatActivity, title, message, onClickListener == null ? null : new DSClick(appCompatActivity, onClickListener, DialogInterface.BUTTON_POSITIVE));
    }

    public static void doAsk(AppCompatActivity appCompatActivity, String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Each listener is wrapped separately, and a null one falls back to a dismiss-only button
        // in the full doAsk.
        doAsk(appCompatActivity, title, message, positiveListener == null ? null : new DSClick(appCompatActivity, positiveListener, DialogInterface.BUTTON_POSITIVE),
                negativeListener == null ? null : new DSClick(appCompatActivity, negativeListener, DialogInterface.BUTTON_NEGATIVE));
    }

    /** A DS button: closes the shown alert, as the legacy dialogs did, then runs the listener. */
    private static final class DSClick implements ButtonCallback, NegativeCallback {
        /**
         * The activity is kept so that its fragment manager is searched at click time, not at
         * construction.
         */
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
            // The lookup uses the "DSAlert" tag given by both show methods.
            DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DSAlert");
            // The underlying Dialog is captured before dismiss() and handed to the listener; when
            // no fragment carries the tag, nothing is dismissed and the listener receives null.
            DialogInterface dialog = shown == null ? null : shown.getDialog();
            if (shown != null) {
                shown.dismiss();
            }
            // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, the only values the shown overloads
            // pass, so one listener can tell the two buttons apart.
            listener.onClick(dialog, which);
        }
    }
}
