package io.cynolin.android.app;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a group's members (action getGroupPartners), stores them in groupUsers with their state
 * (the member status the server gives: "1" online, "0" offline, "-1" waiting for authorization)
 * and hands the stored list, grouped by the namings, to the listener on the main thread.
 */
public class getGroupPartnersTask extends AsyncTask<Void, Void, LinkedHashMap> {

    private final String gid;
    private final LinkedHashMap<String, String> namings;
    private OnGetGroupPartnersTaskListener listener;

    public getGroupPartnersTask(String gid, LinkedHashMap<String, String> namings) {
        this.gid = gid;
        this.namings = namings;
    }

    public void setOnGetGroupPartnersTaskListener(OnGetGroupPartnersTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected LinkedHashMap doInBackground(Void... voids) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        DSGroupManagerDb gmdb = DSGroupManagerDb.getInstance();
        try {
            JSONObject reply = client.execute("getGroupPartners", gid);
            if (reply.getString("result").equals("true")) {
                JSONObject data = new JSONObject(reply.getString("data"));
                if (data.getString("result").equals("true")) {
                    JSONArray members = new JSONArray(data.getString("members"));
                    SQLiteDatabase db = gmdb.getDb();
                    db.beginTransaction();
                    try {
                        db.execSQL("DELETE FROM groupUsers WHERE gid = ?", new Object[]{gid});
                        for (int i = 0; i < members.length(); i++) {
                            JSONObject m = members.getJSONObject(i);
                            String type = m.optString("type", "u");
                            db.execSQL("INSERT INTO groupUsers (gid, uid, fullName, avatarHash, markerColor, isAdmin, isOwner, latitude, longitude, bearing, lastUpdate, status, sponsor, userTag, state) "
                                            + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                                    new Object[]{gid, m.getString("uid"), m.getString("fullname"), m.optString("avatarHash"), m.optString("markerColor"),
                                            String.valueOf(!type.equals("u")), String.valueOf(type.equals("o")), m.optString("lat"), m.optString("lng"),
                                            m.optString("bearing", "0"), m.optString("lastUpdate"), m.getString("status"), m.optString("sponsor", "0"),
                                            m.optString("userTag"), m.getString("status")});
                            gmdb.updateUidCache(m.getString("uid"), m.getString("fullname"), m.optString("avatarHash"));
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gmdb.getUsersLocally(gid);
    }

    @Override
    protected void onPostExecute(LinkedHashMap result) {
        if (listener != null) {
            listener.onGetGroupPartners(result);
        }
    }
}
