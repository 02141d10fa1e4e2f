/*
 * Collects an email and password, sends them as a JSON body in a validateOauthPreLink request, and
 * returns the outcome to the calling activity. A loading dialog covers the request. On a true
 * result, the returned preKey and the entered email go back as RESULT_OK extras and the screen
 * closes; on false, an error toast is shown and the user can try again.
 */
package io.cynolin.android.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class DSLoginLinkAct extends AppCompatActivity {

    /**
     * Reused by every button press; put replaces existing keys, so a retry overwrites the same two
     * fields instead of adding more.
     */
    JSONObject json = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dslogin_link);

        final TextInputEditText DSLoginLinkEmail = findViewById(R.id.DSLoginLinkEmail);
        final TextInputEditText DSLoginLinkPassword = findViewById(R.id.DSLoginLinkPassword);
        final FloatingActionButton  DSLoginLinkBtnAction = findViewById(R.id.DSLoginLinkBtnAction);

        // Runs at creation, before any key is put, so it logs an empty object.
        Log.d("DSLoginLinkAct", json.toString());

        DSLoginLinkBtnAction.setOnClickListener( new View.OnClickListener() {

            public void onClick(View v) {

                final String email = DSLoginLinkEmail.getText().toString();
                final String password = DSLoginLinkPassword.getText().toString();

                try {
                    json.put("appEmail", email);
                    json.put("password", password);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                final DSLoading loading = new DSLoading(DSLoginLinkAct.this);
                loading.ShowLoading("", getString(R.string.login_first_dialog_please_wait));

                executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("validateOauthPreLink", json.toString());
                task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                    @Override
                    public void onReturnableSimpleHTTPTask(String results) {

                        try {
                            // The loading dialog is hidden before parsing, so it closes even when
                            // the response is malformed and parsing throws.
                            loading.HideLoading();

                            JSONObject jsonObj = new JSONObject(results);
                            // A response without data, or a result other than the strings true and
                            // false, leaves the screen open with no message.
                            if (jsonObj.has("data")) {
                                JSONObject data = new JSONObject(jsonObj.getString("data"));

                                if (data.getString("result").equals("true")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("preKey", data.getString("preKey"));
                                    intent.putExtra("appEmail", email);
                                    // The caller receives preKey and appEmail only on this path.
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();

                                }
                                else if (data.getString("result").equals("false")) {
                                    DSToast dsToast = new DSToast(DSLoginLinkAct.this);
                                    dsToast.showToast(getString(R.string.login_toast_error), "short");
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                task.execute();

            }
        });

    }


}
