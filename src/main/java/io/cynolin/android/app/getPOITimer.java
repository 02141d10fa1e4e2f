package io.cynolin.android.app;

import android.database.sqlite.SQLiteDatabase;

import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each tick (DSGroupManagerService runs it every 60 s) fetches the points of interest of the group
 * (action getPOIs) and replaces the group's rows in groupPOI with them.
 */
public class getPOITimer extends TimerTask {

    private final String gid;

    public getPOITimer(String gid) {
        this.gid = gid;
    }

    @Override
    public void run() {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject reply = client.execute("getPOIs", gid);
            if (!reply.getString("result").equals("true")) return;
            JSONObject data = new JSONObject(reply.getString("data"));
            if (!data.getString("result").equals("true")) return;
            JSONArray pois = new JSONArray(data.getString("pois"));
            SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
            db.execSQL("DELETE FROM groupPOI WHERE gid = ?", new Object[] { gid });
            for (int i = 0; i < pois.length(); i++) {
                JSONObject poi = pois.getJSONObject(i);
                db.execSQL("INSERT INTO groupPOI (pid, gid, type, latitude, longitude, cstImgUrl) VALUES (?, ?, ?, ?, ?, ?);",
                        new Object[] { poi.getString("pid"), gid, poi.getString("type"), poi.getString("latitude"), poi.getString("longitude"), poi.optString("cstImgUrl") });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
