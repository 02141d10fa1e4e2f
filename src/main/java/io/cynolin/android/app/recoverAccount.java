package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to send the account recovery mail (action recoverAccount); the listener is told once it answered.
 */
public class recoverAccount extends AsyncTask<Void, Void, JSONObject> {

    private final String email;
    private OnRecoverAccountListener listener;

    public recoverAccount(String email) {
        this.email = email;
    }

    public void setOnRecoverAccountListener(OnRecoverAccountListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("recoverAccount", email);
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onRecoverAccount();
        }
    }
}
