package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks for groups with a name like the given one (action groupSearch); the listener gets the client reply.
 */
public class groupSearchTask extends AsyncTask<Void, Void, JSONObject> {

    private final String groupName;
    private OnGroupSearchTaskListener listener;

    public groupSearchTask(String groupName) {
        this.groupName = groupName;
    }

    public void setOnGroupSearchTaskListener(OnGroupSearchTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("groupSearch", groupName);
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onGroupSearchTask(result);
        }
    }
}
