package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Authorizes a member waiting to enter a group (action allowUser, argument "uid:gid"); the listener gets the client reply.
 */
public class allowUserTask extends AsyncTask<Void, Void, JSONObject> {

    private final String uid;
    private final String gid;
    private OnAllowUserTaskListener listener;

    public allowUserTask(String uid, String gid) {
        this.uid = uid;
        this.gid = gid;
    }

    public void setOnAllowUserTaskListener(OnAllowUserTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("allowUser", uid + ":" + gid);
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onAllowUserTask(result);
        }
    }
}
