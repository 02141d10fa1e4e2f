package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the members of one group with their last positions (action getOnlineUsers) and brings the
 * local member rows in line with them (DSUpdateUsers).
 */
public class getOnlineUsersTask extends AsyncTask<Void, Void, JSONObject> {

    private final String gid;

    public getOnlineUsersTask(String gid) {
        this.gid = gid;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("getOnlineUsers", gid);
            new DSUpdateUsers(reply, gid).run();
            return reply;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
