/*
 * Shows an Android toast for a text and a duration word: "long" selects the long duration, and any
 * other word selects the short one.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

public class DSToast {

    CharSequence mText;
    int toastDuration;
    Context mContext;

    public DSToast(Context context) {
        this.mContext = context;
    }

    public void showToast(String text, String duration) {

        mText = text;
        switch (duration) {
            case "long" :
                toastDuration = Toast.LENGTH_LONG;
                break;
            case "short":
                toastDuration = Toast.LENGTH_SHORT;
                break;
            default:
                toastDuration = Toast.LENGTH_SHORT;
        }

        if(mContext != null && text != null) {
            try {
                Toast.makeText(mContext, text, toastDuration).show();
            } catch (WindowManager.BadTokenException e) {
            }
        }

    }

}
