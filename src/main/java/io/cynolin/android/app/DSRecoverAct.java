/*
 * Screen that asks for an email address and starts an account recovery request with it. The button
 * handler shows a loading dialog, runs a recoverAccount task and, when its listener fires, hides
 * the dialog, shows a sent toast and returns to DSLoginAct. An empty field shows an error toast
 * and also returns to the login screen, as does the back button.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

public class DSRecoverAct extends AppCompatActivity implements View.OnClickListener {

    TextInputEditText recEmail;
    Button recButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsrecover);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recEmail = (TextInputEditText) findViewById(R.id.recEmail);

        recButton = (Button)findViewById(R.id.recButton);
        recButton.setOnClickListener(this);
    }

    /**
     * Replaces the default back behaviour with finish plus a fresh DSLoginAct start, so login is
     * shown whatever lies beneath on the back stack.
     */
    @Override
    public void onBackPressed()
    {
        finish();
        startActivity(new Intent(DSRecoverAct.this, DSLoginAct.class));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recButton) {
            // Only emptiness is checked here; text of spaces alone passes.
            if (!recEmail.getText().toString().equals("")) {
                // Passed basic validation, validated further by the network call
                recoverAccount a = new recoverAccount(recEmail.getText().toString());
                final DSLoading loading = new DSLoading(v.getContext());
                final DSToast toast = new DSToast(v.getContext());
                // Captured for the startActivity in the callback, which runs after this activity
                // has finished.
                final Context ctx = v.getContext().getApplicationContext();
                loading.ShowLoading(getString(R.string.recover_dialog_title), getString(R.string.recover_dialog_desc));
                // The listener has no failure callback: recoverAccount calls it once the request
                // has ended, whatever the reply, so the loading dialog is always hidden.
                a.setOnRecoverAccountListener(new OnRecoverAccountListener() {
                    @Override
                    public void onRecoverAccount() {
                        // Toast Email sent
                        loading.HideLoading();
                        toast.showToast(getString(R.string.recover_toast_sent), "short");

                        finish();
                        // return to login page
                        startActivity(new Intent(ctx, DSLoginAct.class));
                    }
                });
                a.execute();
            } else {
                // Toast empty box
                DSToast toast = new DSToast(this);
                toast.showToast(getString(R.string.recover_toast_error), "short");

                // An empty field ends the screen like a completed attempt instead of letting the
                // user retry in place.
                finish();
                // return to login page
                startActivity(new Intent(this, DSLoginAct.class));
            }
        }
    }
}
