package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in (action login) with "email:password" and the current session key given to execute; the listener gets the client reply, whose body holds sessionKey.
 */
public class tryToLoginTask extends AsyncTask<String, Void, JSONObject> {

    private OnTryLoginTaskListener listener;

    public void setOnTryLoginTaskListener(OnTryLoginTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(params[1]);
        try {
            JSONObject reply = client.execute("login", params[0]);
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.OnTryLoginTask(result);
        }
    }
}
