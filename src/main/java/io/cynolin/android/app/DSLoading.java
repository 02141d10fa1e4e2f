/*
 * Wraps one ProgressDialog per instance, created from the given context, so callers can show a
 * titled wait message and hide it later. A BadTokenException on show, thrown when the context's
 * window is no longer valid, and an IllegalArgumentException on dismiss are printed instead of
 * reaching the caller.
 */
package io.cynolin.android.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

public class DSLoading {

    Context mContext;
    ProgressDialog progress;

    public DSLoading(Context ctx) {
        mContext = ctx;
        progress = new ProgressDialog(mContext);
    }

    public void ShowLoading(String title, String description) {
        if(progress != null && mContext != null) {
            progress.setTitle(title);
            progress.setMessage(description);
            try {
                progress.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    public void HideLoading() {
        if(mContext != null && progress != null) {
            try {
                progress.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

}
