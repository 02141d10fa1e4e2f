package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches what the caller may see of a member (action getBuddyInfo, argument {uid, gid, hasPrivileges}); the listener gets the client reply.
 */
public class getBuddyInfoTask extends AsyncTask<Void, Void, JSONObject> {

    private final String uid;
    private final String gid;
    private final String hasPrivileges;
    private OnGetBuddyInfoTaskListener listener;

    public getBuddyInfoTask(String uid, String gid, String hasPrivileges) {
        this.uid = uid;
        this.gid = gid;
        this.hasPrivileges = hasPrivileges;
    }

    public void setOnGetBuddyInfoTaskListener(OnGetBuddyInfoTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("getBuddyInfo", new JSONObject().put("uid", uid).put("gid", gid).put("hasPrivileges", hasPrivileges).toString());
            return new JSONObject(reply.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener != null) {
            listener.onGetBuddyInfoTask(result);
        }
    }
}
