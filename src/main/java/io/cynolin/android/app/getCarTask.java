package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a member's selected vehicle (action getCar); the listener gets the client reply.
 */
public class getCarTask extends AsyncTask<String, Void, JSONObject> {

    private final String uid;
    private OnGetCarTaskListener listener;

    public getCarTask(String uid) {
        this.uid = uid;
    }

    public void setOnGetCarTaskListener(OnGetCarTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("getCar", uid);
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onGetCarTask(result);
        }
    }
}
