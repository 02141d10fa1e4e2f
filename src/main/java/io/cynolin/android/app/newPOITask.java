package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a point of interest of the given type where the user stands, to a group (action newPOI, argument {type, gid}); the listener gets the client reply as text.
 */
public class newPOITask extends AsyncTask<Void, Void, JSONObject> {

    private final String type;
    private final String gid;
    private OnNewPOITaskListener listener;

    public newPOITask(String type, String gid) {
        this.type = type;
        this.gid = gid;
    }

    public void setOnNewPOITaskListener(OnNewPOITaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("newPOI", new JSONObject().put("type", type).put("gid", gid).toString());
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onNewPOITask(String.valueOf(result));
        }
    }
}
