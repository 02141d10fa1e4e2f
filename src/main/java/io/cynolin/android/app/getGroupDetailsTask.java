package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a group's details (action getGroupDetails) for the join screen; the listener gets the client reply.
 */
public class getGroupDetailsTask extends AsyncTask<Void, Void, JSONObject> {

    private final String gid;
    private OnGetGroupDetailsTaskListener listener;

    public getGroupDetailsTask(String gid) {
        this.gid = gid;
    }

    public void setOnGroupDetailsTaskListener(OnGetGroupDetailsTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("getGroupDetails", gid);
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onGetGroupDetailsTask(result);
        }
    }
}
