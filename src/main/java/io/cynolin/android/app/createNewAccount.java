package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an account (action createNewAccount, argument {fullName, email, phone, password}); the listener gets the client reply.
 */
public class createNewAccount extends AsyncTask<Void, Void, JSONObject> {

    private final String fullName;
    private final String email;
    private final String phone;
    private final String password;
    private OnCreateNewAccountListener listener;

    public createNewAccount(String fullName, String email, String phone, String password) {
        this.fullName = fullName;
        this.email = email;
        this.phone = phone;
        this.password = password;
    }

    public void setOnCreateNewAccountListener(OnCreateNewAccountListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("createNewAccount", new JSONObject().put("fullName", fullName).put("email", email).put("phone", phone).put("password", password).toString());
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onCreateNewAccount(result);
        }
    }
}
