/*
 * Creates a group from the typed name, first checking the server for groups with similar names.
 * Each click builds two tasks with the same name. groupSearchTask runs first, and its listener
 * either executes createNewGroupTask directly or, when matches are reported, asks the user to
 * continue, cancel or browse the matches in DSGroupSearchAct. The create listener reports the
 * outcome in a toast and closes the activity on success. A DSLoading dialog covers the wait from
 * the click to the create result. It is hidden while the similar-name dialog is up and shown again
 * if the user continues. An unusable search reply, or a JSONException while reading one, also
 * leads to creating the group.
 */
package io.cynolin.android.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class DSNewGroupAct extends AppCompatActivity {

    /**
     * Replaced on every click. The listeners read this field, so they hide whichever loading
     * dialog was shown last.
     */
    private DSLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsnew_group);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // An initial instance only; each click replaces it with one bound to the clicked view's
        // context.
        loading = new DSLoading(this);

        final TextInputEditText TvCreateGroup = (TextInputEditText) findViewById(R.id.createGroup);

        Button button = (Button) findViewById(R.id.createGroupButton);
        // This is the window's context, which for an activity window is the activity itself. The
        // cast to Activity used to finish after a successful create relies on that.
        final Context mContext = getWindow().getContext();


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //First step, test if text is not empty
                if (!TvCreateGroup.getText().toString().equals("")) {

                    // Built as final so the search listener and the dialog's continue button can
                    // execute the same task. Both tasks get the name as it was at click time.
                    final createNewGroupTask cngTask = new createNewGroupTask(TvCreateGroup.getText().toString());

                    groupSearchTask groupSearch = new groupSearchTask(TvCreateGroup.getText().toString());

                    //Lets Show our lading progress bar to user
                    loading = new DSLoading(v.getContext());
                    // Shown before any request starts, and hidden only by the create listener or
                    // just before the similar-name dialog.
                    loading.ShowLoading(
                            mContext.getString(R.string.newgroup_dialog_title),
                            mContext.getString(R.string.newgroup_dialog_message)
                    );

                    //Search for groups with similar name to warn user
                    groupSearch.setOnGroupSearchTaskListener(new OnGroupSearchTaskListener() {


                        @Override
                        public void onGroupSearchTask(JSONObject result) {
                            try {
                                // The search reply also has two levels: the outer "result" says
                                // the request worked, and "data" holds JSON text with its own
                                // "result" and "grouplist".
                                if (result.getString("result").equals("true")) {
                                    //Group search task returned something
                                    if (result.getString("data") != null) {
                                        //Data ok
                                        JSONObject groupResponse = new JSONObject(result.getString("data"));
                                        if (groupResponse.getString("result").equals("true") && groupResponse.has("grouplist")) {
                                            //Now that we are sure that we have a groupList
                                            //We will start searching for similar groups
                                            //If a similar group is indeed found, inform the user through dialogBox.

                                            if (groupResponse.getString("grouplist").equals("null")) {
                                                //No similar groups found, lets continue!
                                                cngTask.execute();
                                            } else {
                                                // Hidden first so the loading dialog does not sit
                                                // over the question asked next.
                                                loading.HideLoading();
                                                //Similar groups found, lets pester the user.
                                                //Alert dialog to confirm and continue or not.
                                                AlertDialog.Builder builder = new AlertDialog.Builder(DSNewGroupAct.this);
                                                builder.setMessage(getString(R.string.newgroup_similar_found))
                                                        .setTitle(getString(R.string.group_dialog_important));
                                                builder.setPositiveButton(getString(R.string.newgroup_dialog_create_opt_continue), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Shown again because it was hidden before the
                                                        // question; the create listener hides it when the
                                                        // result arrives.
                                                        loading.ShowLoading(
                                                                mContext.getString(R.string.newgroup_dialog_title),
                                                                mContext.getString(R.string.newgroup_dialog_message)
                                                        );
                                                        //Create group regardless.
                                                        cngTask.execute();
                                                    }
                                                });

                                                // Cancel leaves the loading dialog hidden and the
                                                // tasks unused; a new click builds fresh tasks.
                                                builder.setNegativeButton(getString(R.string.newgroup_dialog_create_opt_cancel), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        //Don't do anything let the user make a new decision.
                                                    }
                                                });

                                                // Opens the search screen with the field's current
                                                // text while this activity stays open, so the user
                                                // can come back and try again.
                                                builder.setNeutralButton(getString(R.string.newgroup_dialog_create_opt_list_groups), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        //Launch group list activity with the search term
                                                        Intent intent = new Intent(DSNewGroupAct.this, DSGroupSearchAct.class);
                                                        intent.putExtra("searchTerm", TvCreateGroup.getText().toString());
                                                        startActivity(intent);
                                                    }
                                                });

                                                AlertDialog dialog1
                                                        = builder.create();
                                                dialog1.show();
                                            }

                                        } else {
                                            //No usable group list, continue, as we can't confirm if similar group is available
                                            cngTask.execute();
                                        }
                                    }

                                } else {
                                    //Error on group search activity continue, as we can't confirm if similar group is available
                                    cngTask.execute();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                                //Error on group search activity continue, as we can't confirm if similar group is available
                                cngTask.execute();
                            }
                        }
                    });

                    // Attached before groupSearch is executed below, so every path that runs
                    // cngTask finds its listener already set.
                    cngTask.setOnCreateNewGroupTaskListener(new OnCreateNewGroupTaskListener() {
                        @Override
                        public void onCreateNewGroup(JSONObject result) {

                            // Hidden before the reply is read, so the loading dialog is gone even
                            // when parsing fails.
                            loading.HideLoading();
                            DSToast toast = new DSToast(mContext);

                            try {
                                if (result.getString("result").equals("true")) {
                                    JSONObject createResult = new JSONObject(result.getString("data"));
                                    // Only an explicit "false" counts as failure, and the server's
                                    // "error" text is appended straight after the resource string.
                                    // Any other inner result is taken as success, which shows the
                                    // success toast and finishes the activity.
                                    if (createResult.getString("result").equals("false")) {
                                        toast.showToast(
                                                mContext.getString(R.string.newgroup_toast_error)
                                                        + createResult.getString("error"),
                                                "short");
                                    } else {
                                        toast.showToast(
                                                mContext.getString(R.string.newgroup_toast_success),
                                                "short");
                                        ((Activity) mContext).finish();
                                    }
                                } else {
                                    //Unknown error
                                    toast.showToast(
                                            mContext.getString(R.string.general_generic_connect_error),
                                            "short");
                                }
                            } catch (JSONException e) {
                                // On a JSON failure the loading dialog is already hidden, no toast
                                // is shown and the screen stays open.
                                e.printStackTrace();
                            }

                        }
                    });

                    // The search starts last, after both listeners are attached.
                    groupSearch.execute();

                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes the activity; the call still passes on to the superclass
        // afterwards.
        switch (item.getItemId()){
            case android.R.id.home: {
                finish();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
