package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the own profile (action getProfile); posts one legacy action off the main thread and hands the client reply (result, message and the server body as text under "data") to the listener on the main thread.
 */
public class getProfileTask extends AsyncTask<Void, Void, JSONObject> {

    private OnGetProfileTaskListener listener;

    public void setOnGetProfileTaskListener(OnGetProfileTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("getProfile", "none");
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onGetProfileTask(result);
        }
    }
}
