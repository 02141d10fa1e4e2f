package io.cynolin.android.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.cynolin.android.app.databinding.ActivityDsoverlayNotEnabledBinding;

/**
 * Asks for the draw-over-other-apps permission that the floating head and the SOS confirmation
 * window need (DSMainAct waits on request code 300). The setup button opens the system's overlay
 * settings for this app; once the permission is there, the screen closes with RESULT_OK.
 */
public class DSOverlayNotEnabledAct extends AppCompatActivity {

    private ActivityDsoverlayNotEnabledBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDsoverlayNotEnabledBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.pbar.setVisibility(View.GONE);
        binding.btnSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.pbar.setVisibility(View.VISIBLE);
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Settings.canDrawOverlays(this)) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
