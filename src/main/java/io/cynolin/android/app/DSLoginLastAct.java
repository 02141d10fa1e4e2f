/*
 * Shows a returning user's sign-in screen. The email and full name come from the launching
 * intent's extras, and the email field is locked. A bundled avatar is shown until an
 * account-details request returns a Base64 photo to replace it. The login button and an Enter
 * press in the password field both go through continueLogin, which disables the button, stops the
 * location service if the shared service table marks it running, and after a short delay hands the
 * credentials to DSLoginManager, whose callbacks either route to the next screen or re-enable the
 * button and report the error.
 */
package io.cynolin.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DSLoginLastAct extends AppCompatActivity {

    /**
     * Created lazily by loadFromAsset on first use and reused on later calls.
     */
    private AssetManager assetManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dslogin_last);

        final Intent        intent = getIntent();
        final CircleImageView avatarPhoto = (CircleImageView) findViewById(R.id.imgProfile);
        final TextInputEditText DSLoginLastEmail = (TextInputEditText) findViewById(R.id.DSLoginLastEmail);
        TextInputEditText DSLoginLastPassword = (TextInputEditText) findViewById(R.id.DSLoginLastPassword);
        Button DSLoginLastLostPwd = (Button) findViewById(R.id.DSLoginLastLostPwd);
        Button DSLoginLastBtnBack =  (Button) findViewById(R.id.DSLoginLastBtnBack);

        // Only the key-down of Enter starts a login and is consumed; returning false for other
        // keys and for Enter's key-up lets the field handle them normally, so typing still works.
        DSLoginLastPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            continueLogin();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // The email comes from the caller and cannot be edited here, so the login and the recovery
        // below both use the address the previous screen supplied.
        DSLoginLastEmail.setText(intent.getStringExtra("userEmail"));
        DSLoginLastEmail.setEnabled(false);
        ((TextView) findViewById(R.id.DSLoginLastFullname)).setText(intent.getStringExtra("fullName"));

        // The bundled avatar stays visible until the account request returns a photo; if the asset
        // cannot be read, the bitmap is null.
        Bitmap         bitmap = loadFromAsset("photo.png");
        avatarPhoto.setImageBitmap(bitmap);

        // Fetches account details for the same email; the response's data field is itself a
        // JSON-encoded string, hence the second parse below.
        executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("getAccountDetails", intent.getStringExtra("userEmail"));
        task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String results) {

                try {
                    JSONObject jsonObj = new JSONObject(results);
                    JSONObject data = new JSONObject(jsonObj.getString("data"));

                    // The literal string null marks an account without a photo, and the asset
                    // avatar stays; a missing key or malformed JSON lands in the catch and also
                    // keeps it.
                    if (!data.getString("photoData").equals("null")) {
                        byte[] decodedString = Base64.decode(data.getString("photoData"), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        avatarPhoto.setImageBitmap(decodedByte);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        task.execute();

        final Button DSLoginLastBtnLogin = (Button) findViewById(R.id.DSLoginLastBtnLogin);
        DSLoginLastBtnLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                continueLogin();
            }
        });

        // Asks for confirmation first. On Yes, a recovery task starts for the locked email while a
        // loading dialog is shown; when the task's listener fires, the dialog is hidden and a sent
        // notice appears. No only closes the dialog.
        DSLoginLastLostPwd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder dialogRedefinePwd = new AlertDialog.Builder(DSLoginLastAct.this);
                dialogRedefinePwd.setMessage(getString(R.string.login_last_dialog_redefine_pwd));
                dialogRedefinePwd.setPositiveButton(getString(R.string.dialog_btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final recoverAccount taskDoo = new recoverAccount(DSLoginLastEmail.getText().toString());
                        final DSLoading      loading = new DSLoading(DSLoginLastAct.this);

                        loading.ShowLoading(getString(R.string.recover_dialog_title), getString(R.string.recover_dialog_desc));
                        taskDoo.setOnRecoverAccountListener(new OnRecoverAccountListener() {
                            public void onRecoverAccount() {

                                loading.HideLoading();
                                DSAlert.alert(DSLoginLastAct.this, null, getString(R.string.recover_toast_sent));
                            }
                        });

                        taskDoo.execute();
                    }
                });
                dialogRedefinePwd.setNegativeButton(getString(R.string.dialog_btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialogRedefinePwd.create().show();
            }
        });

        // Finishes this screen as well as opening the landing screen, so pressing back from
        // landing does not return here.
        DSLoginLastBtnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DSLoginLastAct.this.finish();
                startActivity(new Intent(DSLoginLastAct.this, DSLandingAct.class));
            }
        });

    }

    /**
     * Disables the login button so repeated taps cannot start overlapping attempts; the failure
     * callbacks below re-enable it, while the success paths leave it disabled because the screen
     * is replaced.
     */
    public void continueLogin() {
        final Button           DSLoginLastBtnAction = (Button) findViewById(R.id.DSLoginLastBtnLogin);
        DSLoginLastBtnAction.setEnabled(false);

        final TextInputEditText DSLoginLastEmail = (TextInputEditText) findViewById(R.id.DSLoginLastEmail);
        final TextInputEditText DSLoginLastPassword = (TextInputEditText) findViewById(R.id.DSLoginLastPassword);

        // The location service is stopped and marked not running in the shared service table
        // before signing in, keeping the table in step with the real service.
        DSSvcTable svctb = DSSvcTable.getInstance();
        if (svctb.isServiceRunning("DSLocationService")) {
            Intent svcPosition = new Intent(CynoLin.getAppContext(), DSLocationService.class);
            stopService(svcPosition);
            svctb.setServiceNotRunning("DSLocationService");
        }

        // Runs about 200 ms later on this thread's looper; the email and password are read when
        // the runnable runs, not when the button was pressed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                final DSLoginManager dsLoginManager = new DSLoginManager();
                dsLoginManager.tryToLogin(DSLoginLastEmail.getText().toString(), DSLoginLastPassword.getText().toString());
                dsLoginManager.setListener(new DSLoginManagerListener() {
                    @Override
                    public void onSessionInitialized(Intent intent) {
 
                        // A null intent gives no specific destination, so the launcher reopens the
                        // last group; otherwise it launches the given intent. Both branches use
                        // the application context rather than this activity.
                        if (intent == null) {
                            DSLauncher dsLauncher = new DSLauncher(CynoLin.getAppContext());
                            try {
                                dsLauncher.launchWithLastGroup();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            DSLauncher dsLauncher = new DSLauncher(CynoLin.getAppContext());
                            try {
                                dsLauncher.launchWithIntent(intent);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSessionInitialized() {
                        // The no-argument variant goes through this activity's own
                        // launchWithLastGroup, which opens DSInitAct and closes this screen.
                        launchWithLastGroup();
                    }

                    @Override
                    public void onSessionFailed() {
                        // Unlike the password and system errors, a failed session leaves this
                        // screen and sends the user back to landing.
                        DSLoginLastBtnAction.setEnabled(true);

                        Toast.makeText(DSLoginLastAct.this, getString(R.string.init_session_error), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(DSLoginLastAct.this, DSLandingAct.class));
                        DSLoginLastAct.this.finish();
                    }

                    @Override
                    public void onPasswordFailed() {
                        // Password and system errors only re-enable the button and show a toast,
                        // keeping the user here to retry.
                        DSLoginLastBtnAction.setEnabled(true);
                        Toast.makeText(DSLoginLastAct.this, getString(R.string.login_toast_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSystemError() {
                        DSLoginLastBtnAction.setEnabled(true);
                        Toast.makeText(DSLoginLastAct.this, getString(R.string.login_last_system_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoginSuccess() {

                        Toast.makeText(DSLoginLastAct.this, getString(R.string.login_toast_welcome), Toast.LENGTH_SHORT).show();

                        startActivity(new Intent(DSLoginLastAct.this, DSInitWizardAct.class));
                        DSLoginLastAct.this.finish();
                    }

                    @Override
                    public void onLicenseNotAccepted() {
                        // Licensing must be accepted on its own screen; this one is finished so
                        // back does not return to the filled form.
                        DSLoginLastBtnAction.setEnabled(true);

                        Intent licensingIntent = new Intent(DSLoginLastAct.this, DSLicensingAct.class);
                        startActivity(licensingIntent);
                        DSLoginLastAct.this.finish();
                    }

                    @Override
                    public void onConnectionFailed() {
                        DSLoginLastBtnAction.setEnabled(true);

                        // The screen closes only after the user dismisses the alert with its
                        // button.
                        DSAlert.alert(DSLoginLastAct.this, null, getString(R.string.init_connection_error), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                DSLoginLastAct.this.finish();
                            }
                        });
                    }

                });
            }
        }, 200);
    }

    /**
     * Passing 0 to both overridePendingTransition calls suppresses the enter and exit animations,
     * so the switch to DSInitAct appears instant; finish removes this screen from the back stack.
     */
    public void launchWithLastGroup() {
        overridePendingTransition(0, 0);
        startActivity(new Intent(DSLoginLastAct.this, DSInitAct.class));
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Returns null when the asset cannot be opened or decoded; try-with-resources closes the
     * stream in both cases.
     */
    private Bitmap loadFromAsset(String filePath) {
        if (assetManager == null) {
            assetManager = DSLoginLastAct.this.getAssets();
        }

        Bitmap bitmap = null;
        try (InputStream in = assetManager.open(filePath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
