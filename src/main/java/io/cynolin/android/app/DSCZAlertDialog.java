/*
 * Shows a title-less dialog, built from the activity_dsczalert layout, that displays a level
 * label. Tapping the layout's root area starts DSInitAct. setLevel only has an effect once
 * onCreate has bound the label view, so any earlier call does nothing.
 */
package io.cynolin.android.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class DSCZAlertDialog extends Dialog implements View.OnClickListener {

    TextView level;
    Context ctx;

    public DSCZAlertDialog(Context context) {
        super(context);
        this.ctx = context;
    }

    /**
     * Writes "L" followed by the number, so 3 becomes "L3"; it is ignored while the level view is
     * still null.
     */
    public void setLevel (int levelInt) {
        if (level != null) {
            level.setText("L" + levelInt );
        }
    }

    @Override
    public void onClick(View view) {
        // Only clicks on CZAlertLayout open DSInitAct, and the dialog stays open afterwards.
        if (view.getId() == R.id.CZAlertLayout) {
            Intent intent = new Intent(this.ctx, DSInitAct.class);
            this.ctx.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_dsczalert);
        level = this.findViewById(R.id.level);
        this.findViewById(R.id.CZAlertLayout).setOnClickListener(this);
    }
}
