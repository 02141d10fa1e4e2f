package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the name of a uid (action whoIs) and hands uid, name and the caller's tag to
 * the listener on the main thread; nothing is handed on when no name came back.
 */
public class whoIsTask extends AsyncTask<Void, Void, String> {

    private final String uid;
    private OnWhoIsListenner listener;
    private int tag;

    public whoIsTask(String uid) {
        this.uid = uid;
    }

    public void setWhoIsListenner(OnWhoIsListenner listener, int tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    protected String doInBackground(Void... voids) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("whoIs", uid);
            if (reply.getString("result").equals("true")) {
                JSONObject data = new JSONObject(reply.getString("data"));
                if (data.getString("result").equals("true")) {
                    return data.getString("fullName");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String name) {
        if (listener != null && name != null) {
            listener.onWhoIs(uid, name, tag);
        }
    }
}
