/*
 * Lets the user remove an external sign-in link from their profile. On open it hides the button,
 * fetches the profile with getProfileTask, builds input from the profile email and a provider
 * value, and closes with a toast when the profile reports a different or no provider. The button
 * then posts input as "dismissOauth" through executeReturnableSimpleHTTPTask and closes the screen
 * on a "true" result. The progress bar and button swap visibility around each request.
 */
package io.cynolin.android.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONException;
import org.json.JSONObject;

public class DSDismissUberIntegrationAct extends AppCompatActivity {

    /**
     * Null until the profile loads with a "true" result, and reset to null on a JSON error; while
     * null the button only shows the error toast.
     */
    private JSONObject input;
    private Button BtnDisconnect;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsdismiss_uber_integration);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.integration_dismiss_button));


        BtnDisconnect = findViewById(R.id.BtnDisconnect);
        progressBar = findViewById(R.id.progressBar);

        // The button stays hidden until the profile request answers.
        BtnDisconnect.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        BtnDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BtnDisconnect.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                if(input != null) {
                    executeReturnableSimpleHTTPTask postTask = new executeReturnableSimpleHTTPTask("dismissOauth", input.toString());
                    postTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                        @Override
                        public void onReturnableSimpleHTTPTask(String data) {
                            progressBar.setVisibility(View.GONE);
                            BtnDisconnect.setVisibility(View.VISIBLE);
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Success only when result is the string "true"; any other or
                                // missing result shows the error toast and keeps the screen open,
                                // while a parse failure only logs.
                                if (jsonObject.has("result") && jsonObject.getString("result").equals("true")) {
                                    new DSToast(DSDismissUberIntegrationAct.this).showToast(getString(R.string.integration_toast_dismiss_success), "short");
                                    finish();
                                } else {
                                    new DSToast(DSDismissUberIntegrationAct.this).showToast(getString(R.string.integration_toast_dismiss_error), "short");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    postTask.execute();
                } else {
                    progressBar.setVisibility(View.GONE);
                    BtnDisconnect.setVisibility(View.VISIBLE);
                    new DSToast(DSDismissUberIntegrationAct.this).showToast(getString(R.string.integration_toast_dismiss_error), "short");
                }
            }
        });

        getProfileTask getProfileTask = new getProfileTask();
        getProfileTask.setOnGetProfileTaskListener(new OnGetProfileTaskListener() {
            @Override
            public void onGetProfileTask(JSONObject data) {
                progressBar.setVisibility(View.GONE);
                BtnDisconnect.setVisibility(View.VISIBLE);

                try {
                    if(data.has("result")){
                        // When result is not "true" or data is missing, input stays null and the
                        // screen stays open, so a press shows the error toast.
                        if(data.getString("result").equals("true") && data.has("data")){
                            JSONObject jsonObject = new JSONObject(data.getString("data"));
                            input = new JSONObject();
                            // input is built before the provider check; a profile without "email"
                            // throws and lands in the catch below.
                            input.put("appEmail", jsonObject.getString("email"));
                            input.put("provider", "uber");
                            // The screen closes unless the profile's provider equals the provider
                            // value put into input.
                            if(!(jsonObject.has("provider") && jsonObject.getString("provider").equals("uber"))){
                                new DSToast(DSDismissUberIntegrationAct.this).showToast(getString(R.string.integration_toast_not_integrated), "short");
                                finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    input = null;
                    new DSToast(DSDismissUberIntegrationAct.this).showToast(getString(R.string.integration_toast_dismiss_error), "short");
                }
            }
        });
        getProfileTask.execute();

    }

}
