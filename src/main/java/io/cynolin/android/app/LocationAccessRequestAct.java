package io.cynolin.android.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import io.cynolin.android.app.databinding.ContentLocationAccessRequestBinding;

/**
 * Shown by DSInitAct when the location permission is missing. The request button asks for it
 * (background access too on Android 10, which the a10desc text explains); once granted,
 * DSInitAct starts again. Cancel closes the screen.
 */
public class LocationAccessRequestAct extends AppCompatActivity {

    private static final int REQUEST_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentLocationAccessRequestBinding binding = ContentLocationAccessRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.a10desc.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? View.VISIBLE : View.GONE);
        binding.requestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                        ? new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION }
                        : new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
                ActivityCompat.requestPermissions(LocationAccessRequestAct.this, permissions, REQUEST_LOCATION);
            }
        });
        binding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, DSInitAct.class));
            finish();
        }
    }
}
