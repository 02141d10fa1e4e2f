/*
 * Inflates the alert layout once, at construction, and reuses that view for every toast. showAlert
 * fills in the level text and the launcher icon, then shows the layout as a custom toast view.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class DSCZAlertToast {

    private View layout;
    private Context ctx;

    public DSCZAlertToast(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so that the view can be given to a Toast as its own root.
        layout = inflater.inflate(R.layout.activity_dsczalert, null, false);
        ctx = context;
    }

    /**
     * A level of 5 shows "L5"; every call rewrites the same inflated view, so the values from the
     * latest call are the ones shown.
     */
    public void showAlert(int levelInt) {

        TextView level = layout.findViewById(R.id.level);
        ImageView imageView = layout.findViewById(R.id.CZImgView);

        Drawable warningDrawable = ContextCompat.getDrawable(ctx, R.mipmap.ic_launcher_round);

        imageView.setImageDrawable(warningDrawable);
        level.setText("L" + levelInt);

        Toast toast = new Toast(ctx.getApplicationContext());
        toast.setView(layout);
        toast.show();

    }

}
