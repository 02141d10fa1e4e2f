package io.cynolin.android.app;

import android.database.Cursor;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the locally edited profile row (fullname, email, phone, markerColor) to the server (action
 * commitProfile).
 */
public class commitProfileTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        Cursor cursor = DSProfileDbCreate.getInstance().getDb().rawQuery("SELECT fullname, email, phone, markerColor FROM profile", null);
        try {
            if (cursor.moveToFirst()) {
                JSONObject profile = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    profile.put(cursor.getColumnName(i), cursor.getString(i));
                }
                client.execute("commitProfile", profile.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return null;
    }
}
