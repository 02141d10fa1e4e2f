package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one location record (action updateLoc, the JSON that DSLocationWorker builds) and returns
 * the client reply.
 */
public class UpdateLocTask extends AsyncTask<String, Void, JSONObject> {

    @Override
    protected JSONObject doInBackground(String... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            return client.execute("updateLoc", params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
