/*
 * Shows the details of one group and lets the user join it. onCreate takes the group id from a
 * viewed link (the text after the last slash) or from the "gid" extra, then runs
 * getGroupDetailsTask. Its callback fills in the founder, member count and description, then sends
 * a "detailsDone" broadcast that broadReceiver turns into the toolbar title. The join button stays
 * hidden until the details arrive, and only appears if DSGroupManagerDb does not already hold the
 * group; pressing it runs joinGroupTask under a progress dialog. A failed or malformed details
 * reply shows an error toast and closes the screen.
 */
package io.cynolin.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONException;
import org.json.JSONObject;

public class DSJoinGroupAct extends AppCompatActivity {

    TextView
            groupDesc,
            grpFounderName,
            grpPartnerQuantity;
    Button grpActionButton;

    Intent intent;
    String
            gid,
            groupName,
            action,
            data;

    /**
     * Registered in onCreate for the "detailsDone" action and unregistered in onDestroy; until it
     * receives the group name, the title keeps the loading text.
     */
    private BroadcastReceiver broadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getSupportActionBar().setTitle(intent.getStringExtra("groupName"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsjoin_group);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        intent = getIntent();
        action = intent.getAction();
        data = intent.getDataString();

        groupDesc = (TextView) findViewById(R.id.groupDesc);
        // Starts empty and is filled only once the details callback succeeds.
        groupDesc.setText("");

        grpFounderName = (TextView) findViewById(R.id.founderName);
        grpPartnerQuantity = (TextView) findViewById(R.id.partnerQuantity);
        grpFounderName.setText("");
        grpPartnerQuantity.setText("");

        grpActionButton = (Button) findViewById(R.id.grpActionButton);
        // INVISIBLE rather than GONE keeps the button's space in the layout; only the details
        // callback can make it visible.
        grpActionButton.setVisibility(View.INVISIBLE);

        // A data string ending in /abc123 gives the id "abc123". That link path leaves the Up
        // arrow off, while the extras path turns it on; both start with the loading title.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            gid = data.substring(data.lastIndexOf("/") + 1);
            getSupportActionBar().setTitle(getString(R.string.grpjoin_title_loading));
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            gid = intent.getStringExtra("gid");
            groupName = intent.getStringExtra("groupName");
            getSupportActionBar().setTitle(getString(R.string.grpjoin_title_loading));
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("detailsDone");
        registerReceiver(broadReceiver, intentFilter);

        getGroupDetailsTask task = new getGroupDetailsTask(gid);

        task.setOnGroupDetailsTaskListener(new OnGetGroupDetailsTaskListener() {
            @Override
            public void onGetGroupDetailsTask(JSONObject result) {
                JSONObject subData;
                DSToast toast = new DSToast(DSJoinGroupAct.this);
                try {
                    // The reply is nested. The outer object needs result "true" and a "data"
                    // string, which is parsed as JSON needing its own result "true" and a
                    // "groupInfo" string. That string is parsed again for founderName, members,
                    // gid, groupDesc and groupName, and any missing key throws JSONException into
                    // the catch below.
                    if(result.getString("result").equals("true")) {
                        if (result.getString("data") != null) {
                            subData = new JSONObject(result.getString("data"));
                            if (subData.getString("result").equals("true")) {
                                JSONObject JSONgroupInfo = new JSONObject(subData.getString("groupInfo"));
                                final String fname = JSONgroupInfo.getString("founderName");
                                final String part = JSONgroupInfo.getString("members");

                                grpPartnerQuantity.setText(part);
                                grpFounderName.setText(fname);

                                // A group already stored on the device gets no join button.
                                if (!DSGroupManagerDb.getInstance().groupExistsLocally(JSONgroupInfo.getString("gid"))) {
                                    grpActionButton.setVisibility(View.VISIBLE);
                                }

                                // The server may send the literal text "null"; that value or a
                                // missing key leaves the description empty.
                                if (JSONgroupInfo.has("groupDesc") && !JSONgroupInfo.getString("groupDesc").equals("null")) {
                                    groupDesc.setText(JSONgroupInfo.getString("groupDesc"));
                                } else {
                                    groupDesc.setText("");
                                }

                                // This local intent shadows the activity's field; the broadcast
                                // reaches broadReceiver, which sets the title to the group name.
                                Intent intent = new Intent();
                                intent.setAction("detailsDone");
                                intent.putExtra("groupName", JSONgroupInfo.getString("groupName"));
                                sendBroadcast(intent);
                            }
                            else {
                                toast.showToast(getString(R.string.grpjoin_toast_error), "short");
                                finish();
                            }
                        }
                        else {
                            toast.showToast(getString(R.string.grpjoin_toast_error), "short");
                            finish();
                        }
                    }
                    else {
                        toast.showToast(getString(R.string.grpjoin_toast_error), "short");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast.showToast(getString(R.string.grpjoin_toast_error), "short");
                    finish();
                }
            }
        });

        // Started only after the listener is set, so the result always has a handler.
        task.execute();

        grpActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinGroupTask task = new joinGroupTask(gid);
                DSLoading loading = new DSLoading(v.getContext());
                DSToast toast = new DSToast(v.getContext());
                loading.ShowLoading(getString(R.string.grpjoin_dialog_add_title), getString(R.string.grpjoin_dialog_add_desc));
                task.setOnJoinGroupTaskListener(new OnJoinGroupTaskListener() {
                    @Override
                    public void onJoinGroupTask(JSONObject result) {
                        JSONObject subData;
                        // Dismissed before any parsing, so the dialog closes whatever the outcome,
                        // a JSONException included.
                        loading.HideLoading();
                        try {
                            // Same nesting as the details reply: outer result "true", then a
                            // "data" string whose own result decides success; on failure its
                            // "error" text is appended to the toast.
                            if (result.getString("result").equals("true")) {
                                if (result.getString("data") != null) {
                                    subData = new JSONObject(result.getString("data"));
                                    if (subData.getString("result").equals("true")) {
                                        toast.showToast(getString(R.string.grpjoin_toast_added), "short");
                                    }
                                    else {
                                        if (subData.getString("error") != null) {
                                            finish();
                                            toast.showToast(getString(R.string.grpjoin_toast_adding_error) + subData.getString("error"), "short");
                                        }
                                        else {
                                            finish();
                                            toast.showToast(getString(R.string.grpjoin_toast_adding_unknown_error), "short");
                                        }
                                    }
                                }
                                else {
                                    finish();
                                    toast.showToast(getString(R.string.grpjoin_toast_adding_connection_error), "short");
                                }
                            }
                            else {
                                finish();
                                toast.showToast(getString(R.string.grpjoin_toast_adding_connection_error), "short");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs on every path, so the screen closes after any join reply, success
                        // included; the earlier finish() calls only place the close before the
                        // toast.
                        finish();
                    }
                });
                task.execute();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow, enabled only when opened from extras, closes this screen.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
