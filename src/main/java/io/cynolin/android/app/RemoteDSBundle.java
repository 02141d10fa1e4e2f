package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the remote bundle, the server's flags for this app (action getRemoteBundle: geortProvider,
 * globalAppAds, interstitialMax, ...), and hands its body to the receiver on the main thread, null
 * when none came back.
 */
public class RemoteDSBundle extends AsyncTask<Void, Void, JSONObject> {

    private final RemoteDSBundleReceiver receiver;

    public RemoteDSBundle(RemoteDSBundleReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("getRemoteBundle", "none");
            if (reply.getString("result").equals("true")) {
                return new JSONObject(reply.getString("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject bundle) {
        try {
            receiver.onBundleReceived(bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
