package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the session: execute(action, sessionKey), e.g. ("logon", key); the listener gets the client reply (licState, uid, maptype, vehicle types and colours).
 */
public class initializeSessionTask extends AsyncTask<String, Void, JSONObject> {

    private OnInitializeSessionTaskListener listener;

    public void setOnInitializeSessionTaskListener(OnInitializeSessionTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(params[1]);
        try {
            JSONObject reply = client.execute(params[0], "none");
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onInitializeSessionTask(result);
        }
    }
}
