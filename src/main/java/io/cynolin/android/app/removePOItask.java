package io.cynolin.android.app;

import android.os.AsyncTask;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Removes a point of interest (action removePOI); the listener is told once it answered.
 */
public class removePOItask extends AsyncTask<Void, Void, JSONObject> {

    private final Context context;
    private final String pid;
    private OnRemovePOIListener listener;

    public removePOItask(Context context, String pid) {
        this.context = context;
        this.pid = pid;
    }

    public void setOnRemovePOIListener(OnRemovePOIListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("removePOI", pid);
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onRemovePOI();
        }
    }
}
