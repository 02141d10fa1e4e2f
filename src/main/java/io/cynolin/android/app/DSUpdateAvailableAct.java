/*
 * Full-screen notice that an update exists, showing the installed version fixed in code next to
 * the version passed in the "currentVersion" extra. Tapping the screen or the update button opens
 * the store listing and finishes with RESULT_OK; the later button finishes with RESULT_CANCELED.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class DSUpdateAvailableAct extends AppCompatActivity {

    private TextView currentVersion;
    private TextView yourVersion;
    private Button goUpdateBtn;
    private Button tellMeLaterBtn;
    private FrameLayout updateScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsupdate_available);
        this.goUpdateBtn = findViewById(R.id.goUpdateBtn);
        this.tellMeLaterBtn = findViewById(R.id.tellMeLaterBtn);
        this.yourVersion = findViewById(R.id.yourVersion);
        this.currentVersion = findViewById(R.id.currentVersion);

        this.updateScreen = findViewById(R.id.updateScreen);



        yourVersion.setText("2.0.200021");

        Vibrator v = (Vibrator) (this.getSystemService(Context.VIBRATOR_SERVICE));
        // Vibrates for 800 ms as the screen opens.
        v.vibrate(800);

        Intent intent = getIntent();
        if(intent != null && intent.hasExtra("currentVersion")) {
            currentVersion.setText(intent.getStringExtra("currentVersion"));
        } else {
            // finish only schedules the close, so the rest of onCreate, including the flag and
            // listeners below, still runs.
            finish();
        }

        // Set on every launch, even one that closes early because the extra is missing.
        CynoLin.isAvailabeUpdateAlreadyWarned = true;

        updateScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=io.cynolin.android.app"));
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
        });

        goUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=io.cynolin.android.app"));
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
        });

        this.tellMeLaterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

    }
}
