/*
 * Shows a member's car details, received as intent extras, and can share a screenshot of the
 * screen. onCreate first fills five text views with a placeholder, then replaces each one whose
 * extra is present and is not the literal text "null". Type and color are then swapped for
 * localized names from the CynoLin lookup maps. The share button runs getScreenshot and then
 * sendScreenshot, which writes a JPEG to app storage and offers it through a chooser as a file
 * Uri.
 */
package io.cynolin.android.app;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Locale;

public class DSMemberCarAct extends AppCompatActivity {
    Intent intent;
    Button carpartnerShare;
    String systemLang = Locale.getDefault().getLanguage();
    /**
     * Request code sent with the storage permission request; onRequestPermissionsResult only
     * forwards to super, so nothing here acts on the answer.
     */
    private final int REQUEST_WRITE_EXTERNAL = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsmember_car);
        if( Build.VERSION.SDK_INT >= 24) {
            try{
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final TextView model = (TextView) findViewById(R.id.tv_car);
        final TextView lic = (TextView) findViewById(R.id.tv_lic);
        final TextView feature = (TextView) findViewById(R.id.tv_feature);
        final TextView type = (TextView) findViewById(R.id.tv_type);
        final TextView color = (TextView) findViewById(R.id.tv_color);
        carpartnerShare = (Button) findViewById(R.id.carpartnerShare);
        // A tap captures the current window and hands the bitmap to the share flow; both run on
        // the UI thread.
        carpartnerShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bitmap bitmap = getScreenshot();
                sendScreenshot(bitmap);
            }
        });

        // The button is hidden right after its listener is attached, and nothing else in this
        // class shows it again.
        carpartnerShare.setVisibility(View.GONE);
        intent = getIntent();
        // Placeholders are set first, so any field whose extra is missing or rejected below keeps
        // the "unspecified" text.
        model.setText(getString(R.string.carpartner_unspecified));
        lic.setText(getString(R.string.carpartner_unspecified));
        feature.setText(getString(R.string.carpartner_unspecified));
        type.setText(getString(R.string.carpartner_unspecified));
        color.setText(getString(R.string.carpartner_unspecified));

        // Both a missing extra and the literal string "null" count as absent; for example
        // model="null" leaves the placeholder in place.
        if(intent.getStringExtra("model") != null) {
            if(!intent.getStringExtra("model").equals("null")) {
                model.setText(intent.getStringExtra("model"));
            }
        }

        if(intent.getStringExtra("lic") != null) {
            if(!intent.getStringExtra("lic").equals("null")) {
                lic.setText(intent.getStringExtra("lic"));
            }
        }

        if(intent.getStringExtra("feature") != null) {
            if(!intent.getStringExtra("feature").equals("null")) {
                feature.setText(intent.getStringExtra("feature"));
            }
        }

        if(intent.getStringExtra("type") != null) {
            if(!intent.getStringExtra("type").equals("null")) {
                type.setText(intent.getStringExtra("type"));
                // The type extra is used as a key into CynoLin.vehicleTypes. The localized
                // name replaces the raw value only when the map is loaded and holds that key;
                // otherwise the raw value stays.
                if(CynoLin.vehicleTypes != null) {
                    if (CynoLin.vehicleTypes.get(intent.getStringExtra("type")) != null) {
                        type.setText(CynoLin.vehicleTypes.get(intent.getStringExtra("type")).getI18NName(systemLang));
                    }
                }
            }
        }

        if(intent.getStringExtra("color") != null) {
            if(!intent.getStringExtra("color").equals("null")) {
                color.setText(intent.getStringExtra("color"));
                // Colors follow the same rule as types, using CynoLin.vehicleColors.
                if(CynoLin.vehicleColors != null) {
                    if (CynoLin.vehicleColors.get(intent.getStringExtra("color")) != null) {
                        color.setText(CynoLin.vehicleColors.get(intent.getStringExtra("color")).getI18NName(systemLang));
                    }
                }
            }
        }

    }

    /**
     * Without the storage permission, the screenshot is dropped. The user sees the permission
     * prompt, after a rationale toast when one is due, and has to tap share again.
     */
    public void sendScreenshot(Bitmap screenshot) {
        // Without the permission, the bitmap is dropped after the request is made; with it, the
        // file is written and shared.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DSToast myToast = new DSToast(this);
                myToast.showToast(getString(R.string.myprofile_file_access), "short");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL);
            }
        } else {
            try {

                // The file name is fixed, so each share overwrites the previous screenshot in the
                // app's files directory.
                String mPath = getFilesDir().toString() + "/" + "carpartnerprint" + ".jpg";
                File imageFile = new File(mPath);
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                try {
                    int quality = 90;
                    // JPEG at quality 90 (0 to 100 scale); the stream is closed in the finally
                    // block even if compress or flush throws.
                    screenshot.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
                // A plain file Uri is shared; receiving apps can only read it because of the
                // StrictMode change made in onCreate.
                Uri path = Uri.fromFile(imageFile);

                Intent shareImage = new Intent();
                shareImage.setAction(Intent.ACTION_SEND);
                shareImage.setType("image/*");
                shareImage.putExtra(Intent.EXTRA_SUBJECT, "");
                shareImage.putExtra(Intent.EXTRA_TEXT, "");
                shareImage.putExtra(Intent.EXTRA_STREAM, path);
                try {
                    // If no app can handle the chooser, the ActivityNotFoundException is swallowed
                    // and nothing is shown to the user.
                    startActivity(Intent.createChooser(shareImage, getString(R.string.carpartner_share)));
                } catch (ActivityNotFoundException ex) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Granting the permission does not resume the share; the user has to tap the button again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The root of the whole window is drawn through its drawing cache, and createBitmap copies the
     * cache so that it can be disabled right afterwards without losing the image.
     */
    public Bitmap getScreenshot() {
        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        View v1 = rootView.getRootView();
        v1.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
