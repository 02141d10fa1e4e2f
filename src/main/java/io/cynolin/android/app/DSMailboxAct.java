/*
 * Shows the user's mailbox as a list built from DSMailboxManager's current JSON, and rebuilds it
 * each time a "mailboxUpdated" broadcast arrives while the activity exists. On creation it
 * restarts the mailbox service. The first time a rebuild finds messages, it opens the message
 * named by an "openMessage" push intent. Opening a message marks it read on the server and shows
 * it in DSMailboxViewer, a Custom Tab or an external viewer, depending on its type.
 */
package io.cynolin.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DSMailboxAct extends AppCompatActivity {

    /**
     * Shared mailbox source; populate reads the whole mailbox and single items from it.
     */
    private DSMailboxManager mailboxManager;
    private DSMailboxAdapter adapter;
    /**
     * The launching intent, kept so that every later rebuild can check it for push extras.
     */
    private Intent outIntent;
    /**
     * Set once the push message has been handled, so later broadcasts do not open it again.
     */
    private boolean outIntentOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outIntent = getIntent();
        setContentView(R.layout.activity_dsmailbox);
        mailboxManager = DSMailboxManager.getInstance();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        populate();
        restartMboxService();

        IntentFilter mboxUpdate = new IntentFilter();
        mboxUpdate.addAction("mailboxUpdated");
        // Registered after the first populate, so later updates trigger rebuilds from here on. It
        // is unregistered in onDestroy so the receiver is not leaked.
        registerReceiver(mboxUpdated, mboxUpdate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mboxUpdated);

    }

    /**
     * Receive mailbox updates during this activity
     */
    private BroadcastReceiver mboxUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            populate();
        }
    };


    private void restartMboxService() {
        Intent mbox = new Intent(this, DSMailboxService.class);
        try {
            // Stopping and then starting forces a fresh service run. An IllegalStateException,
            // thrown when starting a service is not allowed, is only logged.
            stopService(mbox);
            startService(mbox);
        } catch (IllegalStateException c) {
            c.printStackTrace();
        }
    }

    /**
     * Populates the mailbox list from the mailbox manager
     */

    private void populate() {
        JSONObject mbox = mailboxManager.getMailbox();
        List<DSMailboxModel> mailList = new ArrayList<DSMailboxModel>();
        boolean hasUnread = false;
        DSMailboxModel mail;
        try {
            // The list is built only when num_messages is above zero; a null mailbox or zero shows
            // the empty snackbar instead. A missing num_messages or a malformed entry abandons the
            // whole rebuild.
            if (null != mbox && mbox.getInt("num_messages") > 0) {
                JSONObject messages = mbox.getJSONObject("mbox");
                Iterator<String> iter = messages.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    // Values under mbox that are not objects are skipped, and each object becomes
                    // one row.
                    if (messages.get(key) instanceof JSONObject) {
                        JSONObject msg_to_add = messages.getJSONObject(key);
                        // Any message with isread "0" triggers the unread snackbar once the list
                        // is shown.
                        if (msg_to_add.getString("isread").equals("0")) {
                            hasUnread = true;
                        }
                        mail  = new DSMailboxModel(msg_to_add.getInt("id"), msg_to_add.getString("title"), msg_to_add.getString("content"), msg_to_add.getString("type"), msg_to_add.getInt("isread"), msg_to_add.getInt("received_ts"));
                        mailList.add(mail);
                    }
                }

                adapter = new DSMailboxAdapter(mailList, this);
                ListView mb = findViewById(R.id.mboxpane);
                mb.setAdapter(null); // reset listview
                mb.setAdapter(adapter);

                if(hasUnread){
                    Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.inbox_has_unread), Snackbar.LENGTH_LONG).show();
                }


                //now check for intent
                if (outIntent.hasExtra("openMessage") && !outIntentOpened) {
                    Log.d("DSMailboxAct", "Push intent detected");
                    outIntentOpened = true;
                    if (outIntent.getStringExtra("openMessage").equals("true")) {
                        String theId = outIntent.getStringExtra("id");
                        JSONObject singleMail = mailboxManager.getItem(theId);
                        // An unknown id ends populate here; the list is already shown by this
                        // point.
                        if (singleMail == null) return;
                        try {
                            Log.d("DSMailboxAct", "Opening new activity for push type: " + singleMail.getString("type"));
                            // Types other than the three listed are ignored, and a missing type is
                            // dropped without logging.
                            switch (singleMail.getString("type")) {
                                case "internal":
                                    openInternal(singleMail);
                                    break;
                                case "internal_link":
                                    openIntLink(singleMail);
                                    break;
                                case "external_link":
                                    openExtLink(singleMail);
                                    break;
                                default:
                                    break;

                            }
                        } catch (JSONException e) {

                        }
                    }
                } else {
                    Log.d("DSMailboxAct", "No push intent");
                }
            } else {
                Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.inbox_is_empty), Snackbar.LENGTH_SHORT).show();
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void openInternal(JSONObject mail) {
        try {
            // Each open fires a markRead request with the message id and does not wait for its
            // result.
            executeSimpleHTTPTask task = new executeSimpleHTTPTask("markRead", mail.getString("id"));
            task.execute();
            Intent intent = new Intent(this, DSMailboxViewer.class);
            intent.putExtra("title", mail.getString("title"));
            intent.putExtra("content", mail.getString("content"));
            startActivity(intent);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void openIntLink(JSONObject mail) {
        try {
            executeSimpleHTTPTask task = new executeSimpleHTTPTask("markRead", mail.getString("id"));
            task.execute();
            // For internal_link, the content field is a URL opened in a Custom Tab with the app's
            // primary color and a hiding URL bar.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getColor(R.color.colorPrimary));
            builder.enableUrlBarHiding();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(this, Uri.parse(mail.getString("content")));
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void openExtLink(JSONObject mail) {
        try {
            executeSimpleHTTPTask task = new executeSimpleHTTPTask("markRead", mail.getString("id"));
            task.execute();
            // For external_link, the content URL is handed to whichever app handles ACTION_VIEW
            // for it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mail.getString("content")));
            startActivity(intent);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }
}
