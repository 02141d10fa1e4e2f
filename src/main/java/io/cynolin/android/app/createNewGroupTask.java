package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a group with the given name (action createNewGroup); the listener gets the client reply.
 */
public class createNewGroupTask extends AsyncTask<Void, Void, JSONObject> {

    private final String groupName;
    private OnCreateNewGroupTaskListener listener;

    public createNewGroupTask(String groupName) {
        this.groupName = groupName;
    }

    public void setOnCreateNewGroupTaskListener(OnCreateNewGroupTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("createNewGroup", groupName);
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onCreateNewGroup(result);
        }
    }
}
