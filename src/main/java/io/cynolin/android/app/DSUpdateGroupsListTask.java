/*
 * Fetches the user's groups from the API in the background, replaces the local groups table with
 * them, then hands the parsed group list to a listener on the UI thread. The reply is nested: the
 * outer object needs result "true" and a data string, and that string's own result must also be
 * "true" before its grouplist is read. Each group's priv code becomes two flag columns. The delete
 * and all inserts run in one transaction, so a failure leaves the earlier rows in place.
 */
package io.cynolin.android.app;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.AsyncTask;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DSUpdateGroupsListTask extends AsyncTask<String, String, JSONObject> {

    private DSUpdateGroupsTaskListener listener;
    JSONObject result;
    private JSONObject list;

    public void setOnGetGroupsTaskListener(DSUpdateGroupsTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected JSONObject doInBackground(String... strings) {

        DSsessionManager ssm = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        // The session key from the session manager is attached to the API call.
        client.setSessionKey(ssm.getSessionKey());

        try {
            this.result = client.execute("loadMyGroups", "none");
            if(this.result.getString("result").equals("true")) {
                SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();

                JSONObject r;
                r = new JSONObject(this.result.getString("data"));
                // If either result is not "true", list is never assigned, the table is left
                // untouched and the listener gets null.
                if(r.getString("result").equals("true")) {
                    db.beginTransaction();
                    try {
                    db.execSQL("DELETE FROM groups");
                    this.list = new JSONObject(r.getString("grouplist"));

                    String tmp;
                    // Keys are group ids; entries whose value is not an object are skipped.
                    Iterator<String> iter = list.keys();
                    while(iter.hasNext()) {
                        tmp = iter.next();
                        if(list.get(tmp) instanceof JSONObject) {
                            r = new JSONObject(list.getString(tmp));

                            // priv maps to (isGroupAdmin, isGroupOwner) stored as text: 'u' gives
                            // ('false','false'), 'a' gives ('true','false'), 'o' gives
                            // ('true','true'). Any other code inserts nothing.
                            if(r.getString("priv").equals("u")) {
                                // sqlEscapeString wraps each value in single quotes and doubles
                                // inner quotes, e.g. O'Neil becomes 'O''Neil'.
                                db.execSQL("INSERT INTO groups (gid, groupName, status, isGroupAdmin, isGroupOwner, groupDesc, onlineCount) "+
                                        "VALUES ("+DatabaseUtils.sqlEscapeString(tmp)+
                                        ", "+DatabaseUtils.sqlEscapeString(r.getString("groupName"))+
                                        ", "+DatabaseUtils.sqlEscapeString(r.getString("status"))+
                                        ", 'false', 'false', "+
                                        DatabaseUtils.sqlEscapeString(r.getString("groupDesc"))+
                                        ", "+DatabaseUtils.sqlEscapeString(r.getString("onlineCount"))+
                                        ");");
                            }

                            if(r.getString("priv").equals("a")) {
                                db.execSQL("INSERT INTO groups (gid, groupName, status, isGroupAdmin, isGroupOwner, groupDesc, onlineCount) "+
                                        "VALUES ("+DatabaseUtils.sqlEscapeString(tmp)+
                                        ", "+DatabaseUtils.sqlEscapeString(r.getString("groupName"))+
                                        ", "+DatabaseUtils.sqlEscapeString(r.getString("status"))+
                                        ", 'true', 'false', "+
                                        DatabaseUtils.sqlEscapeString(r.getString("groupDesc"))+
                                        ", "+DatabaseUtils.sqlEscapeString(r.getString("onlineCount"))+
                                        ");");
                            }

                            if(r.getString("priv").equals("o")) {
                                db.execSQL("INSERT INTO groups (gid, groupName, status, isGroupAdmin, isGroupOwner, groupDesc, onlineCount) "+
                                        "VALUES ("+DatabaseUtils.sqlEscapeString(tmp)+
                                        ","+DatabaseUtils.sqlEscapeString(r.getString("groupName"))+
                                        ", "+DatabaseUtils.sqlEscapeString(r.getString("status"))+
                                        " , 'true', 'true', "+
                                        DatabaseUtils.sqlEscapeString(r.getString("groupDesc"))+
                                        ", "+DatabaseUtils.sqlEscapeString(r.getString("onlineCount"))+
                                        ");");
                            }
                        }
                    }
                    // Without this mark endTransaction rolls back, so a JSON error partway through
                    // the loop also restores the deleted rows.
                    db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            }
        } catch (SQLiteDatabaseLockedException | JSONException e) {
            e.printStackTrace();
            // On a locked database or bad JSON, list becomes null, which onPostExecute passes on.
            this.list = null;
        }
        return this.list;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // Runs on the UI thread; with no listener set the result is dropped.
        if(this.listener != null) this.listener.onGetGroupsTask(result);
    }

}
