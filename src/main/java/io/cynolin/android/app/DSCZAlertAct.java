/*
 * Shows a short alert with a level text from the intent extra, in a window that neither dims nor
 * blocks touches outside it. A Timer closes it after 5 seconds, and a tap on the layout opens
 * DSInitAct and closes it early.
 */
package io.cynolin.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class DSCZAlertAct extends AppCompatActivity {

    private Timer finishAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dsczalert);

        TextView tv = (TextView) findViewById(R.id.level);

        Intent intent = this.getIntent();

        this.setWindowParams();

        if (intent.hasExtra("level")) {
            tv.setText(intent.getStringExtra("level"));
        }

        final LinearLayout ll = (LinearLayout) findViewById(R.id.CZAlertLayout);


        finishAlert = new Timer();

        finishAlert.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        }, 5000);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent dsinitIntent = new Intent(DSCZAlertAct.this, DSInitAct.class);
                startActivity(dsinitIntent);
                finish();
                // Cancelling here and again in onDestroy is harmless, as further Timer.cancel
                // calls have no effect.
                finishAlert.cancel();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops a pending 5 second task from calling finish after the activity is destroyed.
        finishAlert.cancel();
        super.onDestroy();
    }

    public void setWindowParams () {

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.dimAmount = 0f;
        // Assigning flags replaces all existing window flags rather than adding these two;
        // NOT_TOUCH_MODAL lets touches outside the window reach what is behind it.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        this.getWindow().setAttributes(params);

    }

}
