/*
 * Registration screen that collects name, email, phone and password, sends them through a
 * createNewAccount task and reacts to the nested JSON reply. Name and email can arrive prefilled
 * and locked from the launching intent. On success a plain registration stores the session key
 * "NO_KEY" and shows an alert that leads to DSLandingAct; when the intent carries the provider
 * value tested in the handler, validateOauthPreLink and then setOauthDetails follow, with the
 * returned pre-link key stored as session key in between. Server error codes map to localized
 * alerts, and setLoading toggles the overlay around each network step.
 */
package io.cynolin.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

public class DSRegisterAct extends AppCompatActivity {

    TextInputEditText regFullName;
    TextInputEditText regEmail;
    TextInputEditText regPhone;
    TextInputEditText regPassword;
    /**
     * Overlay shown and hidden together with loadingCircle by setLoading.
     */
    View loadingView;
    CircularProgressBar loadingCircle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsregister);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        regFullName = (TextInputEditText) findViewById(R.id.regFullname);
        regEmail = (TextInputEditText) findViewById(R.id.regEmail);
        regPhone = (TextInputEditText) findViewById(R.id.regPhone);
        loadingView = (View) findViewById(R.id.loadingView);
        loadingCircle = (CircularProgressBar) findViewById(R.id.loadingCircle);
        regPassword = (TextInputEditText) findViewById(R.id.regPassword);

        final Button doRegister = (Button) findViewById(R.id.doRegister);

        Button gotoLogin = (Button) findViewById(R.id.btnSignin);
        gotoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Final so the callbacks below can read the prefill and provider extras long after
        // onCreate returns.
        final Intent outIntent = getIntent();
        regEmail.setEnabled(true);

        // A prefilled field is disabled, so the value from the intent is what gets submitted;
        // without the extra the field stays editable.
        if (outIntent.hasExtra("fullName")) {
            regFullName.setText(outIntent.getStringExtra("fullName"));
            regFullName.setEnabled(false);
        }
        if (outIntent.hasExtra("userEmail")) {
            regEmail.setText(outIntent.getStringExtra("userEmail"));
            regEmail.setEnabled(false);
        }

        doRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.doRegister) {
                    // The alert appears only when name, email and password are all empty; if any
                    // one is filled the request is sent, leaving further checks to the server,
                    // whose NULL_FIELDS error is mapped below.
                    if (regFullName.getText().length() <= 0 &&
                            regEmail.getText().length() <= 0 &&
                            regPassword.getText().length() <= 0) {
                        DSAlert.alert(DSRegisterAct.this, null,
                                getString(R.string.register_toast_fields));
                    } else {
                        // Create Task and attempt to create new user
                        createNewAccount a = new createNewAccount(regFullName.getText().toString(), regEmail.getText().toString(), regPhone.getText().toString(), regPassword.getText().toString());
                        new DSToast(view.getContext().getApplicationContext());

                        // The overlay stays up until the account callback runs; the provider path
                        // raises it again for its own calls.
                        setLoading(true);
                        a.setOnCreateNewAccountListener(new OnCreateNewAccountListener() {
                            @Override
                            public void onCreateNewAccount(JSONObject result) {
                                setLoading(false);
                                getActivity();
                                try {
                                    // The reply nests twice: the outer result must be the text
                                    // "true" (otherwise a generic connection error), and data is a
                                    // JSON string whose own result decides between success and a
                                    // server error code.
                                    if (result.getString("result").equals("true")) {
                                        // getString throws rather than returning null when data is
                                        // missing, so that case reaches the catch at the end,
                                        // which shows the same empty-reply alert.
                                        if (result.getString("data") != null) {
                                            JSONObject json = new JSONObject(result.getString("data"));
                                            Log.d("DSRegisterAct", json.toString());

                                            if (json.getString("result").equals("true")) {
                                                // If Uber integration
                                                if (outIntent.hasExtra("provider") && outIntent.getStringExtra("provider").equals("uber")) {

                                                        setLoading(true);
                                                        // Uber integration
                                                        final DSsessionManager m = new DSsessionManager();
                                                        // Credentials come from the fields, the same values
                                                        // just registered.
                                                        JSONObject j = new JSONObject();
                                                        j.put("appEmail", regEmail.getText().toString());
                                                        j.put("password", regPassword.getText().toString());

                                                        // First call: its reply must hold data, itself a
                                                        // JSON string with result "true" and a preKey.
                                                        executeReturnableSimpleHTTPTask validateOauthPreLink = new executeReturnableSimpleHTTPTask("validateOauthPreLink", j.toString());
                                                        validateOauthPreLink.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                                            @Override
                                                            public void onReturnableSimpleHTTPTask(String result) {
                                                                try {
                                                                    JSONObject json = new JSONObject(result);
                                                                    if (json.has("data")) {
                                                                        JSONObject resultJson = new JSONObject(json.getString("data"));
                                                                        // On success the preKey is stored as the session key
                                                                        // before setOauthDetails is started; a missing
                                                                        // preKey throws and ends in the catch below.
                                                                        if (resultJson.getString("result").equals("true")) {

                                                                            // exchange session key
                                                                            m.setSessionKey(resultJson.getString("preKey"));

                                                                            // create oauth link
                                                                            JSONObject o = new JSONObject();

                                                                            // Both email keys use the intent's userEmail, not
                                                                            // the edited field; without that extra both keys are
                                                                            // left out, since JSONObject.put with null removes
                                                                            // the key.
                                                                            o.put("appEmail", outIntent.getStringExtra("userEmail"));
                                                                            o.put("email", outIntent.getStringExtra("userEmail"));
                                                                            // Sent as the string "true", not a boolean.
                                                                            o.put("enabled", "true");
                                                                            o.put("provider", "uber");

                                                                            executeReturnableSimpleHTTPTask setOauthDetails = new executeReturnableSimpleHTTPTask("setOauthDetails", o.toString());
                                                                            setOauthDetails.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                                                                @Override
                                                                                public void onReturnableSimpleHTTPTask(String result) {
                                                                                    // Hidden first because every outcome below ends the
                                                                                    // flow.
                                                                                    setLoading(false);
                                                                                    try {
                                                                                        JSONObject json = new JSONObject(result);
                                                                                        // A missing field or a non-"true" result falls
                                                                                        // through to the failure handling after this block.
                                                                                        if (json.has("result") && json.has("data")) {
                                                                                            JSONObject details = new JSONObject(json.getString("data"));
                                                                                            if (details.getString("result").equals("true")) {
                                                                                                // Success replaces the pre-link key with "NO_KEY",
                                                                                                // as the plain registration path does.
                                                                                                new DSsessionManager().setSessionKey("NO_KEY");

                                                                                                DSAlert.alert(DSRegisterAct.this, null,
                                                                                                        getString(R.string.register_toast_account_created), new DialogInterface.OnClickListener() {
                                                                                                            @Override
                                                                                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                                                                                finish();
                                                                                                                startActivity(new Intent(DSRegisterAct.this, DSLandingAct.class));
                                                                                                            }
                                                                                                        });
                                                                                                // Returning here keeps the failure handling below
                                                                                                // for the other outcomes only.
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                    // The pre-link key is dropped and the user is told that
                                                                                    // only the linking failed, as on the pre-link path.
                                                                                    new DSsessionManager().setSessionKey("NO_KEY");
                                                                                    new DSToast(DSRegisterAct.this).showToast(getString(R.string.register_integration_fail), "short");
                                                                                    finish();
                                                                                }
                                                                            });
                                                                            setOauthDetails.execute();

                                                                        }
                                                                        else {
                                                                            // Reached when the pre-link reply's result is not
                                                                            // "true"; the account already exists at this point
                                                                            // and only the link is abandoned.
                                                                            new DSToast(DSRegisterAct.this).showToast(getString(R.string.register_integration_fail), "short");
                                                                            setLoading(false);
                                                                            finish();
                                                                        }
                                                                    } else {
                                                                        // The pre-link reply had no data field.
                                                                        new DSToast(DSRegisterAct.this).showToast(getString(R.string.register_integration_fail), "short");
                                                                        setLoading(false);
                                                                        finish();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    // Also catches a missing result or preKey inside
                                                                    // data and a reply that is not JSON.
                                                                    e.printStackTrace();
                                                                    new DSToast(DSRegisterAct.this).showToast(getString(R.string.register_integration_fail), "short");
                                                                    setLoading(false);
                                                                    finish();
                                                                }
                                                            }
                                                        });
                                                        // The account callback returns right after this; the
                                                        // rest of the provider flow continues in the
                                                        // listeners above.
                                                        validateOauthPreLink.execute();
                                                } else {
                                                    // The landing screen is opened only from the alert's
                                                    // button, so the user must acknowledge the message
                                                    // first.
                                                    new DSsessionManager().setSessionKey("NO_KEY");
                                                    DSAlert.alert(DSRegisterAct.this, null,
                                                            getString(R.string.register_toast_account_created), new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                    finish();
                                                                    startActivity(new Intent(DSRegisterAct.this, DSLandingAct.class));
                                                                }
                                                            });
                                                }
                                            } else {
                                                String msg = "";
                                                // getString throws if error is absent, which lands
                                                // in the catch and shows the empty-reply alert; an
                                                // unlisted code is appended to a generic message,
                                                // e.g. code X gives register_toast_error followed by
                                                // X.
                                                switch (json.getString("error")) {
                                                    case "EMAIL_NOT_VALID":
                                                        msg = getString(R.string.register_error_notvalid);
                                                        break;
                                                    case "PASSWORD_NOT_VALID":
                                                        msg = getString(R.string.register_error_invalidpw);
                                                        break;
                                                    case "NULL_FIELDS":
                                                        msg = getString(R.string.register_error_null);
                                                        break;
                                                    case "ACCOUNT_ALREADY_EXISTS":
                                                        msg = getString(R.string.register_error_already);
                                                        break;
                                                    case "SYSTEM_ERROR":
                                                        msg = getString(R.string.register_error_system);
                                                        break;
                                                    default:
                                                        msg = getString(R.string.register_toast_error) + json.getString("error");
                                                        break;
                                                }
                                                DSAlert.alert(DSRegisterAct.this, null, msg);
                                            }
                                        } else {
                                            DSAlert.alert(DSRegisterAct.this, null,
                                                    getString(R.string.register_toast_error_empty));
                                        }
                                    } else {
                                        DSAlert.alert(DSRegisterAct.this, null,
                                                getString(R.string.general_generic_connect_error));
                                    }
                                } catch (JSONException e) {
                                    // Any JSON failure in the account callback, including a
                                    // missing result, data or error key, ends in this alert; the
                                    // overlay was already hidden at the top of the callback.
                                    e.printStackTrace();
                                    DSAlert.alert(DSRegisterAct.this, null,
                                            getString(R.string.register_toast_error_empty));
                                }
                            }
                        });
                        a.execute();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Back always goes to DSLandingAct, while the sign-in button only finishes and returns to
        // whatever screen is beneath.
        finish();
        startActivity(new Intent(DSRegisterAct.this, DSLandingAct.class));
    }

    /**
     * Both views change together: the overlay is shown before the circle and hidden after it.
     */
    private void setLoading(boolean value)
    {
        if( value ) {
            loadingView.setVisibility(View.VISIBLE);
            loadingCircle.setVisibility(View.VISIBLE);
        } else {
            loadingCircle.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Walks ContextWrapper base contexts until it meets an Activity; called on this activity the
     * first check already matches and returns this. Returns null if the chain ends without one.
     */
    private Activity getActivity(){

        Context context = this;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
            {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }
}
