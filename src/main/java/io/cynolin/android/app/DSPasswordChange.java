/*
 * Runs a three-step password change inside one activity, using a pager whose three pages are built
 * by hand in the adapter. Page 0 checks the current password, page 1 takes the new one twice, and
 * page 2 only closes the screen. Each step sends its input through executeReturnableSimpleHTTPTask
 * and moves the pager forward only when the reply's nested result is "true", so the pages are
 * reached in the order 0, 1, 2. The email from the launching intent is kept for the reset dialog
 * on page 0, and the reply callbacks advance the pages through the shared viewPager field.
 */
package io.cynolin.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class DSPasswordChange extends AppCompatActivity {

    /**
     * Read once in onCreate from the "email" extra and null if the caller did not supply it; it is
     * used only to start the account-recovery task.
     */
    private String email;
    /**
     * The reply callbacks call setCurrentItem on this field to advance; no code here moves the
     * pager backward.
     */
    private NonSwipeableViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dspassword_change);
        email = getIntent().getStringExtra("email");
        viewPager = (NonSwipeableViewPager) findViewById(R.id.view_pager);
        // The adapter builds each page's view and listeners when the pager asks for it, so each
        // listener binds to the views of that one instantiation.
        viewPager.setAdapter(new DSViewPager());
        // Requires a theme with an action bar; getSupportActionBar returns null otherwise and the
        // call here would throw.
        getSupportActionBar().setTitle(getString(R.string.myprofile_passwordchange_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Fixed three-page adapter whose page objects are the inflated views themselves, which is why
     * isViewFromObject compares by identity and destroyItem casts the object back to a View.
     */
    private class DSViewPager extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Must match the three branches in instantiateItem, which return null for any other
            // position.
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            if (position == 0) {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pv_pwchange_1, container, false);
                final TextInputEditText currentPassword = (TextInputEditText) view.findViewById(R.id.currentPassword);
                final Button btnContinue = (Button) view.findViewById(R.id.btnContinue);
                // Gives the user who cannot supply the current password a way to start account
                // recovery instead.
                TextView resetPassword = (TextView) view.findViewById(R.id.reset_password);
                resetPassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DSPasswordChange.this);
                        builder.setMessage(getString(R.string.login_last_dialog_redefine_pwd));
                        builder.setPositiveButton(getString(R.string.dialog_btn_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               // Starts recovery for the stored email; the loading overlay stays
                               // up until the listener fires, and that listener is the only place
                               // that hides it.
                               final recoverAccount task = new recoverAccount(email);
                               final DSLoading loading = new DSLoading(DSPasswordChange.this);
                               loading.ShowLoading(getString(R.string.recover_dialog_title),getString(R.string.recover_dialog_desc));
                               task.setOnRecoverAccountListener(new OnRecoverAccountListener() {
                                   @Override
                                   public void onRecoverAccount() {
                                       loading.HideLoading();
                                       DSAlert.alert(DSPasswordChange.this, null, getString(R.string.recover_toast_sent));
                                   }
                               });
                               task.execute();
                            }
                        });
                        // Choosing no just lets the dialog close.
                        builder.setNegativeButton(getString(R.string.dialog_btn_no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    }
                });
                btnContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both controls stay disabled while the request runs so the check cannot
                        // be sent twice; the callback re-enables them first, whatever the reply.
                        btnContinue.setEnabled(false);
                        currentPassword.setEnabled(false);
                        // Sends the typed password under the "confirmPassword" action.
                        executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("confirmPassword", currentPassword.getText().toString());
                        task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                            @Override
                            public void onReturnableSimpleHTTPTask(String result) {
                                btnContinue.setEnabled(true);
                                currentPassword.setEnabled(true);
                                // A null result, an outer result other than "true", a reply
                                // without "data", or an inner result that is neither "true" nor
                                // "false" all end silently with the form editable again.
                                if (result != null) {
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        if (object.getString("result").equals("true")) {
                                            if (object.has("data")) {
                                                // The "data" member holds a JSON string, so it is
                                                // parsed a second time; for example
                                                // {"result":"true","data":"{\"result\":\"true\"}"}
                                                // moves to the new-password page.
                                                JSONObject object1 = new JSONObject(object.getString("data"));
                                                if (object1.getString("result").equals("true")) {
                                                    viewPager.setCurrentItem(1);
                                                } else if (object1.getString("result").equals("false")) {
                                                    DSAlert.alert(DSPasswordChange.this, null, getString(R.string.myprofile_wrongpassword));
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // getString throws when a key is missing, so a reply
                                        // lacking "result" ends here with the system-error alert
                                        // rather than being ignored.
                                        DSAlert.alert(DSPasswordChange.this, null, getString(R.string.login_last_system_error));
                                    }
                                }
                            }
                        });
                        task.execute();
                    }
                });
                // PagerAdapter expects the page to be added to the container before
                // instantiateItem returns it.
                container.addView(view);
                return view;
            } else if (position == 1) {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pv_pwchange_2, container, false);
                final TextInputEditText newPassword = (TextInputEditText) view.findViewById(R.id.newPassword);
                final TextInputEditText newPasswordConfirm = (TextInputEditText) view.findViewById(R.id.newPasswordConfirm);

                final Button btnContinue = (Button) view.findViewById(R.id.btnContinue);

                btnContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check is exact text equality, so two empty fields also pass and are
                        // sent on; the server decides whether the password is valid.
                        if (newPassword.getText().toString().equals(newPasswordConfirm.getText().toString())) {
                            btnContinue.setEnabled(false);
                            newPassword.setEnabled(false);
                            newPasswordConfirm.setEnabled(false);
                            // Only the first field's text is sent, under the "LGPDchangePassword"
                            // action.
                            executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("LGPDchangePassword", newPassword.getText().toString());
                            task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                @Override
                                public void onReturnableSimpleHTTPTask(String result) {
                                    btnContinue.setEnabled(true);
                                    newPassword.setEnabled(true);
                                    newPasswordConfirm.setEnabled(true);
                                    if (result != null) {
                                        try {
                                            JSONObject object = new JSONObject(result);
                                            if (object.getString("result").equals("true")) {
                                                if (object.has("data")) {
                                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                                    if (object1.getString("result").equals("true")) {
                                                        viewPager.setCurrentItem(2);
                                                    } else {
                                                        // Any inner result other than "true" counts as
                                                        // failure: PASSWORD_NOT_VALID gets its own message
                                                        // and every other code a generic one, while a
                                                        // failure reply with no "error" key throws and also
                                                        // ends in the generic message.
                                                        if (object1.getString("error").equals("PASSWORD_NOT_VALID")) {
                                                            DSAlert.alert(DSPasswordChange.this, null, getString(R.string.register_error_invalidpw));
                                                        } else {
                                                            DSAlert.alert(DSPasswordChange.this, null, getString(R.string.login_last_system_error));
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (JSONException e) {
                                            DSAlert.alert(DSPasswordChange.this, null, getString(R.string.login_last_system_error));
                                        }
                                    }
                                }
                            });
                            task.execute();
                        } else {
                            // A mismatch is caught locally and no request is made.
                            DSAlert.alert(DSPasswordChange.this, null, getString(R.string.myprofile_passwordchange_donotmatch));
                        }
                    }
                });
                container.addView(view);
                return view;
            } else if (position == 2) {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pv_pwchange_3, container, false);
                Button finish = (Button) view.findViewById(R.id.btnClose);

                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the whole activity, not just the page.
                        finish();
                    }
                });
                container.addView(view);
                return view;
            } else {
                // Not reached while getCount returns 3.
                return null;
            }
        }

    }

}
