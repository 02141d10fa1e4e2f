package io.cynolin.android.app;

import io.cynolin.android.app.presentation.sos.SOSActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Periodic SOS poll. Each run starts at most one CheckSOSTask. New entries are recorded in the sos
 * table, and SOSActivity is launched for those sent by other users.
 */
public class DSSOSWatcherTimer extends TimerTask {

    private SQLiteDatabase db; // DB manager

    private CheckSOSTask SOSTask; // Task for checking sos

    private String uid; // user uid

    private Context mContext; // app context

    public DSSOSWatcherTimer(Context sourceContext) {
        this.mContext = sourceContext;
        this.db = DSGroupManagerDb.getInstance().getDb(); // get DB instance

        // Initialise periodic check for SOS
        SOSTask = new CheckSOSTask();
        SOSTask.setOnCheckSOSTaskListener(new OnCheckSOSTaskListener() {
            @Override
            public void onCheckSOSTask(JSONObject result) {
                checkResult(result);
            }
        });
    }

    // Get uid from profile database
    public String getMyUid()
    {
        // The uid is cached after the first successful read. While the profile table is empty,
        // each run queries again, gets null and skips the check.
        String localUid = this.uid; //cache users uid
        if (localUid == null)
        {
            final DSProfileDbCreate DSProfileDb = DSProfileDbCreate.getInstance();
            SQLiteDatabase db = DSProfileDb.getDb();

            Cursor cursor = db.rawQuery("SELECT uid FROM profile", null);

            try
            {
                // Only the first profile row is used.
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    localUid = cursor.getString(cursor.getColumnIndex("uid"));
                    this.uid = localUid;
                } else this.uid = null;

            }
            catch(Throwable e)
            {
            }
            cursor.close();

        }
        return localUid;
    }


    public void run() {
        if (getMyUid() != null) {
            // Check SOS if executed before
            if (SOSTask.getStatus() == AsyncTask.Status.FINISHED) {
                SOSTask = new CheckSOSTask();
            } else if (SOSTask.getStatus() == AsyncTask.Status.PENDING) {
                // Assign process listener and execute
                SOSTask.setOnCheckSOSTaskListener(new OnCheckSOSTaskListener() {
                    @Override
                    public void onCheckSOSTask(JSONObject result) {
                        checkResult(result);
                    }
                });
                try {

                    // A rejected task stays PENDING, so the next run retries it.
                    SOSTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (RejectedExecutionException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private void checkResult(JSONObject result) {
        try {
            // Check if sos broadcast is not undefined and is equal to true and sosdata is also present
            if (result.getString("result") != null
                    && result.getString("result").equals("true")
                    && result.getString("data") != null
                    ) {
                // data holds JSON as a string, so it is parsed a second time.
                JSONObject sosJSON = new JSONObject(result.getString("data"));
                // Check if actually has SOS
                if (sosJSON.getString("result").equals("true") && sosJSON.getString("hasSOS").equals("true")) {
                    if (sosJSON.getString("sosList") != null) {
                        JSONArray arr = new JSONArray(sosJSON.getString("sosList"));

                        //Check if qapId is present
                        for (int i = 0; i < arr.length(); i++) {

                            if (arr.getJSONObject(i) != null) {
                                final JSONObject data = arr.getJSONObject(i);
                                String qapId = data.getString("qapId");
                                // A qapId already in the sos table means that SOS was handled. The
                                // row is inserted before alarming, so a later poll with the same
                                // qapId does not alarm again.
                                if (!hasQAPid(qapId)) {
                                    // qapId is missing from DB
                                    String gid = data.getString("gid");
                                    String uid = data.getString("uid");
                                    String qapTS = data.getString("qapTS");
                                    db.execSQL("INSERT INTO sos (gid, qapId, qapTS)" +
                                            " VALUES (?, ?, ?)", new Object[]{gid, data.getString("qapId"), qapTS});

                                    // prevent from alarming self
                                    if (!data.getString("uid").equals(this.uid)) {

                                        // Create new intent and set the landing activity
                                        Intent intent = new Intent(mContext, SOSActivity.class);
                                        // Add flag to intent for new instance launching
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // put all needed data into the intent
                                        intent.putExtra("uid", uid);
                                        intent.putExtra("gid", gid);
                                        intent.putExtra("groupName", data.optString("groupName"));
                                        intent.putExtra("fullName", data.optString("fullName"));

                                        // launch the alarm instantly if sos is being broadcasted
                                        mContext.startActivity(intent);
                                        Log.d("CheckSOSTask", "SOS BROADCAST RECEIVED. ALARMING IMMEDIATE!!!");
                                    }
                                }

                            }

                        }
                    }
                } else {
                    Log.d("CheckSOSTask", "No SOS asked.");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any row in sos has this qapId.
     */
    protected boolean hasQAPid(String qapId) {
        // check by qapId if alarm was made
        Cursor cursor = db.rawQuery("SELECT * FROM sos WHERE qapId = ?", new String[]{qapId});
        cursor.moveToFirst();
        // if qapId found
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

}
