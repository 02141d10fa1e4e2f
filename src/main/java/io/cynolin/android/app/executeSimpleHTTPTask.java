package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts one legacy action; the listener is told whether the server answered it with result "true".
 */
public class executeSimpleHTTPTask extends AsyncTask<Void, Void, JSONObject> {

    private final String action;
    private final String argument;
    private OnSimpleHTTPTaskListener listener;

    public executeSimpleHTTPTask(String action, String argument) {
        this.action = action;
        this.argument = argument;
    }

    public void setOnHTTPSimpleTaskListener(OnSimpleHTTPTaskListener listener) {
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
        boolean ok = false;
        try {
            ok = result != null && "true".equals(result.getString("result"))
                    && "true".equals(new JSONObject(result.getString("data")).optString("result"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onSimpleHTTPTask(ok);
        }
    }
}
