package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the user online or offline in a group (action groupStatusToggle, argument {gid, status}, status "online" or "offline" given to execute); the listener is told once it answered.
 */
public class groupStatusToggleTask extends AsyncTask<String, Void, JSONObject> {

    private final String gid;
    private OnGroupStatusToggleTaskListener listener;

    public groupStatusToggleTask(int gid) {
        this.gid = String.valueOf(gid);
    }

    public void setOnGroupStatusToggleTaskListener(OnGroupStatusToggleTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("groupStatusToggle", new JSONObject().put("gid", gid).put("status", params[0]).toString());
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onGroupStatusToggleTask();
        }
    }
}
