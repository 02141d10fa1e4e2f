package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an SOS (action sendSOS, argument {gid, share, source, lat, lng}): to one group when a gid
 * is given, else to every group of the user; share also shows it beyond the groups. The listener
 * is told whether the server recorded it.
 */
public class sendSOStask extends AsyncTask<Void, Void, Boolean> {

    private final String gid;
    private final boolean share;
    private String source;
    private OnSendSOStaskListener listener;

    public sendSOStask(boolean share) {
        this(null, share);
    }

    public sendSOStask(String gid, boolean share) {
        this.gid = gid;
        this.share = share;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOnSendSOStaskListener(OnSendSOStaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject argument = new JSONObject().put("gid", gid == null ? JSONObject.NULL : gid).put("share", share).put("source", source);
            DSLocationSingleton location = DSLocationSingleton.getInstance();
            if (location != null && location.getLatitude() != null) {
                argument.put("lat", location.getLatitude()).put("lng", location.getLongitude());
            }
            JSONObject reply = client.execute("sendSOS", argument.toString());
            return reply.getString("result").equals("true")
                    && new JSONObject(reply.getString("data")).optString("result").equals("true");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.onSendSOSTask(result);
        }
    }
}
