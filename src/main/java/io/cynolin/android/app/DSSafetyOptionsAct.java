package io.cynolin.android.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The safety options that the floating head's tap and DSMainAct's quick-access button open
 * ("gid" when a group is selected, "fromMainScreen"). Its option is the SOS: it opens the SOS
 * confirmation window with this intent's extras and closes.
 */
public class DSSafetyOptionsAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.aio_category_safety);
        LinearLayout options = new LinearLayout(this);
        options.setOrientation(LinearLayout.VERTICAL);
        Button sos = new Button(this);
        sos.setText(R.string.sos);
        sos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DSSOSConfirmationWindow(getApplicationContext(), getIntent()).startWindow();
                finish();
            }
        });
        options.addView(sos);
        setContentView(options);
    }
}
