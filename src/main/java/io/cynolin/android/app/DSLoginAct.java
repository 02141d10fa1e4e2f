/*
 * Login screen. onCreate makes this activity the click handler for three buttons, finds the email
 * and password fields, locks portrait orientation and loads the logo bitmap from assets. The login
 * button runs readLoginForm, which passes the credentials to DSLoginManager and turns each result
 * callback into a toast, a dialog or a move to another activity. The register and recover buttons
 * finish this screen before opening theirs. Back sends the task to the background and ends the
 * process.
 */
package io.cynolin.android.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.io.InputStream;

public class DSLoginAct extends AppCompatActivity implements View.OnClickListener {

    TextInputEditText ETUserLogin;
    TextInputEditText ETUserPass;

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dslogin);
        Button mRegisterLink = (Button) findViewById(R.id.loginButton);
        mRegisterLink.setOnClickListener(this);
        Button btnRegisterLink = (Button) findViewById(R.id.registerLink);
        btnRegisterLink.setOnClickListener(this);
        Button recoverPass = (Button)findViewById(R.id.recoverPass);
        recoverPass.setOnClickListener(this);

        ETUserLogin = (TextInputEditText) findViewById(R.id.email);
        ETUserPass = (TextInputEditText) findViewById(R.id.password);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ImageView icon_logo = (ImageView)findViewById(R.id.logofull);
        AssetManager am = getAssets();
        InputStream open = null;
        // An IOException only leaves the ImageView without the logo; the rest of the screen works.
        try {
            open = am.open("logofull.png");
            Bitmap bitmap = BitmapFactory.decodeStream(open);
            open.close();
            icon_logo.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int sdkInt = Build.VERSION.SDK_INT;

    }

    /**
     * Back does not return to a previous screen; the task is moved behind other apps and then the
     * process is ended.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    @Override
    public void onClick(View v) {
        // Saved from the clicked view because readLoginForm builds its dialog builder from it.
        context = v.getContext();

        if (v.getId() == R.id.loginButton) {
            readLoginForm();
        } else if (v.getId() == R.id.registerLink) {
            // Finishing first removes login from the back stack, so back on the register screen
            // does not return here.
            this.finish();
            startRegisterAct();
        } else if (v.getId() == R.id.recoverPass){
            this.finish();
            startActivity(new Intent(this, DSRecoverAct.class));
        }
    }

    private void startRegisterAct(){
        Intent intent = new Intent(this, DSRegisterAct.class);
        startActivity(intent);
    }

    public void readLoginForm( ) {

        DSLoginManager dslm = new DSLoginManager();

        String ETUserLoginS = ETUserLogin.getText().toString();
        String ETUserPassS = ETUserPass.getText().toString();

        // Only when both fields are empty; with one empty field the login is still attempted. The
        // screen is restarted by finishing and launching a new instance, which clears the fields.
        if( ETUserLoginS.isEmpty() && ETUserPassS.isEmpty()) {
            AlertDialog.Builder adb = new AlertDialog.Builder( context );
            DSToast toaster = new DSToast( this );
            toaster.showToast(getString(R.string.login_toast_fields), "short");
            this.finish();
            startActivity(new Intent( this, DSLoginAct.class));
        } else {

            // tryToLogin runs before setListener, so callbacks reach the handler below only if the
            // manager reports after setListener has run.
            dslm.tryToLogin(ETUserLoginS, ETUserPassS);

            dslm.setListener(new DSLoginManagerListener() {
                @Override
                public void onSessionInitialized(Intent intent) {
                    // A null intent launches with the last group; a non-null one is passed to the
                    // launcher as is.
                    if(intent == null){
                        DSLauncher launcher = new DSLauncher(CynoLin.getAppContext());
                        try {
                            launcher.launchWithLastGroup();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }else{
                        DSLauncher launcher = new DSLauncher(CynoLin.getAppContext());
                        try {
                            launcher.launchWithIntent(intent);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onSessionInitialized() {
                    DSLoginAct.this.launchWithLastGroup();
                }

                @Override
                public void onSessionFailed() {
                    Toast.makeText(DSLoginAct.this, getString(R.string.init_session_error), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(DSLoginAct.this, DSLandingAct.class));
                    finish();
                }

                @Override
                public void onPasswordFailed() {
                    Toast.makeText(DSLoginAct.this,getString(R.string.login_toast_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSystemError() {
                    Toast.makeText(DSLoginAct.this,getString(R.string.login_last_system_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onLoginSuccess() {
                    Toast.makeText(DSLoginAct.this, getString(R.string.login_toast_welcome), Toast.LENGTH_SHORT).show();
                    DSLoginAct.this.launchWithLastGroup();
                }

                @Override
                public void onLicenseNotAccepted() {
                    Intent intent = new Intent(DSLoginAct.this, DSLicensingAct.class);
                    startActivity(intent);
                    finish();

                }

                @Override
                public void onConnectionFailed() {
                    // The dialog's button closes the login screen.
                    DSAlert.alert(DSLoginAct.this, null, getString(R.string.init_connection_error), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            DSLoginAct.this.finish();
                        }
                    });
                }
            });

        }
    }

    /**
     * overridePendingTransition(0,0) around the start and finish turns off the animations, so the
     * switch to DSInitAct shows no transition.
     */
    public void launchWithLastGroup(){
        overridePendingTransition(0,0);
        Intent i = new Intent( DSLoginAct.this, DSInitAct.class);
        startActivity(i);
        overridePendingTransition(0,0);
        finish();
    }

    /**
     * Writes the key through a newly built DSsessionManager, then launches the last group with
     * this activity as context; an InterruptedException from the launcher goes to the caller.
     */
    public void onLoginSuccess( String SK ) throws InterruptedException {
        (new DSsessionManager()).setSessionKey(SK);
        (new DSLauncher(this)).launchWithLastGroup();
    }

    public void onLoginFailure(){

    }
}
