package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a point of interest (action getPOIInfo); the listener gets the client reply.
 */
public class getPOIInfoTask extends AsyncTask<Void, Void, JSONObject> {

    private final String pid;
    private OnGetPOIInfoTaskListener listener;

    public getPOIInfoTask(String pid) {
        this.pid = pid;
    }

    public void setOnGetPOIInfoTaskListener(OnGetPOIInfoTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("getPOIInfo", pid);
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onGetPOIInfoTask(result);
        }
    }
}
