package io.cynolin.android.app;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the user's privilege in a group (action getGroupPriv: priv "u" user, "a"
 * admin, "o" owner) and stores it in the local groups table, where myPrivilege reads it.
 */
public class getGroupPrivTask extends AsyncTask<Void, Void, Void> {

    private final String gid;

    public getGroupPrivTask(String gid) {
        this.gid = gid;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("getGroupPriv", gid);
            if (reply.getString("result").equals("true")) {
                JSONObject data = new JSONObject(reply.getString("data"));
                if (data.getString("result").equals("true")) {
                    String priv = data.getString("priv");
                    DSGroupManagerDb.getInstance().getDb().execSQL("UPDATE groups SET isGroupAdmin = ?, isGroupOwner = ? WHERE gid = ?",
                            new Object[]{String.valueOf(!priv.equals("u")), String.valueOf(priv.equals("o")), gid});
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
