package io.cynolin.android.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets the user open CynoLin.sosFeedbackUrl to answer, or dismiss the screen with the late
 * button.
 */
public class DSSOSFeedAct extends AppCompatActivity {

    private Button btnAnswer;
    private Button btnLate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dssosfeed);

        btnAnswer = (Button) findViewById(R.id.btnAnswer);
        btnLate = (Button) findViewById(R.id.btnLate);

        // If we don't have the answer url yet, close the activity
        if(CynoLin.sosFeedbackUrl == null) {
            // finish() does not end onCreate, so the listeners below are still set.
            finish();
        }

        // Late clicked, just close the activity
        btnLate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Answer cliked, open URL in browser and close activity 0.3 secs after
        btnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(CynoLin.sosFeedbackUrl));
                startActivity(browserIntent);
                // The activity finishes 300 ms after the browser is launched, on the main thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            }
        });
    }
}
