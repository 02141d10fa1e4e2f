package io.cynolin.android.app;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class DSPreAdLoaderAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dspre_ad_loader);
        // Shows the loading layout for 600 ms and then closes. It holds no state, so there is
        // nothing else to release.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish(); // Closes itself after a short delay while the loading screen is shown
            }
        },600);
    }
}
