package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks to join a group (action joinGroup); the listener gets the client reply.
 */
public class joinGroupTask extends AsyncTask<Void, Void, JSONObject> {

    private final String gid;
    private OnJoinGroupTaskListener listener;

    public joinGroupTask(String gid) {
        this.gid = gid;
    }

    public void setOnJoinGroupTaskListener(OnJoinGroupTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("joinGroup", gid);
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onJoinGroupTask(result);
        }
    }
}
