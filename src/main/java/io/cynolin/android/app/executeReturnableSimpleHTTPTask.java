package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts one legacy action off the main thread and hands the client reply (result, message and the server body as text under "data") to the listener on the main thread.
 */
public class executeReturnableSimpleHTTPTask extends AsyncTask<Void, Void, JSONObject> {

    private final String action;
    private final String argument;
    private OnReturnableSimpleHTTPTaskListener listener;

    public executeReturnableSimpleHTTPTask(String action, String argument) {
        this.action = action;
        this.argument = argument;
    }

    public void setOnReturnableHTTPSimpleTaskListener(OnReturnableSimpleHTTPTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute(action, argument);
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onReturnableSimpleHTTPTask(String.valueOf(result));
        }
    }
}
