package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdraws a member's authorization in a group (action disallowUser, argument "uid:gid"); the listener gets the client reply.
 */
public class disallowUserTask extends AsyncTask<Void, Void, JSONObject> {

    private final String uid;
    private final String gid;
    private OnDisallowUserTaskListener listener;

    public disallowUserTask(String uid, String gid) {
        this.uid = uid;
        this.gid = gid;
    }

    public void setOnDisallowUserTaskListener(OnDisallowUserTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("disallowUser", uid + ":" + gid);
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onDisallowUserTask(result);
        }
    }
}
