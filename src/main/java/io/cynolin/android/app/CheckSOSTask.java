/*
 * Runs the checkSOS action through DSAPIClient off the UI thread, with the session key read from a
 * new DSsessionManager, then passes the JSON reply to the listener on the UI thread.
 */
package io.cynolin.android.app;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckSOSTask extends AsyncTask<Void,Void,JSONObject> {

    private DSAPIClient client = new DSAPIClient();
    private OnCheckSOSTaskListener listener;
    private SQLiteDatabase db;

    public void setOnCheckSOSTaskListener (OnCheckSOSTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {

        DSsessionManager session = new DSsessionManager();

        client.setSessionKey(session.getSessionKey());
        JSONObject ret = null;

        try {
            // If execute throws JSONException, ret stays null and the listener receives null.
            ret = client.execute("checkSOS", "none");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    protected void onPostExecute(JSONObject result) {

        // With no listener set, the reply is dropped.
        if (listener != null) {
            listener.onCheckSOSTask(result);
        }

    }
}
