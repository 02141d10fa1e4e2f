/*
 * Entry screen where the user types an email to log in. The Continue button and the Enter key both
 * call continueLogin, which sends a "getAccountDetails" request for that email. The reply either
 * opens DSLoginLastAct with the returned name and email or, for an unknown account, offers
 * DSRegisterAct with the email filled in. onCreate also reads the stored config and, if onboarding
 * has not been shown yet, opens DSOnBoardingAct one second later.
 */
package io.cynolin.android.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class DSLandingAct extends AppCompatActivity {

    private Button btnContinue;
    private DSConfigManager configManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dslanding);

        ImageView logo = ((ImageView) findViewById(R.id.ds_logo));
        logo.setImageDrawable(getDrawable(R.drawable.dsinverted));

        btnContinue = ((Button) findViewById(R.id.btnContinue));

        Drawable iconDrawable = AppCompatResources.getDrawable(this, R.drawable.ds_forward);
        // setCompoundDrawables uses the drawable's own bounds, so without this the forward icon
        // would have zero size and not appear.
        iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());

        TextInputEditText inputEmail = (TextInputEditText) findViewById(R.id.email);
        inputEmail.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts the login, so one press sends one
                // request; returning true consumes it, and other keys fall through to normal
                // editing.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_ENTER) {
                    continueLogin();
                    return true;
                } else {
                    return false;
                }
            }
        });

        Button btnRegister = ((Button) findViewById(R.id.btnRegister));
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DSLandingAct.this, DSRegisterAct.class);
                startActivity(intent);
            }
        });

        btnContinue.setCompoundDrawables(null, null, iconDrawable, null);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueLogin();
            }
        });

        DSContextWaiter.waitForAppContextToBeAvailable();

        configManager = DSConfigManager.getInstance(this);

        try {
            JSONObject config = configManager.getConfig();
            // Onboarding opens only when the key exists and is exactly "false"; a missing key or
            // any other value skips it. The launch is posted through DSWeakReferencedHandler to
            // run after 1000 ms, with request code 1234.
            if (config.has("onBoardingHasBeenShown") && config.getString("onBoardingHasBeenShown").equals("false")) {
                Log.d("DSMainAct", "Showing onboarding...");
                DSWeakReferencedHandler handler = new DSWeakReferencedHandler(this);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent rcvIntent = new Intent(DSLandingAct.this, DSOnBoardingAct.class);
                        rcvIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivityForResult(rcvIntent, 1234);
                    }
                }, 1000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void continueLogin() {
        // Kept so the nested listeners can pass this activity, since a bare this inside them
        // refers to the listener.
        DSLandingAct activity = this;
        TextInputEditText inputEmailField = (TextInputEditText) findViewById(R.id.email);
        final String inputEmail = inputEmailField.getText().toString();

        // Rejects an empty field or a single space; any other text, two spaces included, is sent
        // to the server unchanged.
        if (!inputEmail.equals(null) && !inputEmail.equals("") && !inputEmail.equals(" ")) {
            executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("getAccountDetails", inputEmail);
            // Disabled while the request is pending and re-enabled as the first step of the reply,
            // so the button cannot start a second lookup meanwhile.
            btnContinue.setEnabled(false);
            task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                @Override
                public void onReturnableSimpleHTTPTask(String result) {
                    btnContinue.setEnabled(true);
                    Log.d("DSLoginFirstAct", result);
                    try {
                        JSONObject response = new JSONObject(result);
                        // Only a TRANSACT_OK reply is read. Its "data" string is parsed again, and
                        // a result of "success" or "noSuchAccount" picks the next screen; any
                        // other message or result leaves the user here with Continue re-enabled.
                        if(response.getString("message").equals("TRANSACT_OK")) {
                            String message = response.getString("data");
                            JSONObject data = new JSONObject(message);
                            if(data.getString("result").equals("success")) {
                                startActivity(
                                        new Intent(
                                                activity,
                                                DSLoginLastAct.class
                                        ).putExtra(
                                                "fullName",
                                                data.getString("fullName")
                                        ).putExtra(
                                                "userEmail",
                                                data.getString("userEmail")
                                        )
                                );

                                // Closes the landing screen so Back from the next step does not
                                // return to it.
                                finish();
                            }

                            if(data.getString("result").equals("noSuchAccount")) {
                                // The positive choice carries the typed email into registration
                                // and closes this screen; no handler is given for the other
                                // choice.
                                DSAlert.doAsk(
                                        activity,
                                        null,
                                        getString(R.string.landing_account_not_found),
                                        new DialogInterface.OnClickListener(){
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(DSLandingAct.this, DSRegisterAct.class);
                                                intent.putExtra("userEmail", inputEmail);
                                                startActivity(intent);
                                                finish();
                                            }
                                        },
                                        null
                                );
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            task.execute();
        }
        else {
            // Shown instead of a request when the field fails the check above.
            DSAlert.alert(this, null, getString(R.string.login_first_email_toast));
        }
    }

    protected void onStop(Bundle savedBundle) {
        super.onStop();
    }
}
