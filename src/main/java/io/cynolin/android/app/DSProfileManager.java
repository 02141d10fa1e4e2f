/*
 * Keeps the user profile in memory as a JSONObject backed by the single row in DSProfileDbCreate's
 * table, and refreshes it through getProfileTask, whose result doUpdate parses. Construction
 * checks the schema, rebuilds the in-memory copy from a stored row and then calls refreshProfile,
 * which either starts the task or hands the cached object to the registered listener. doUpdate
 * replaces the stored row on a background thread and notifies the listener with null;
 * setProfileParm edits the row and rebuilds the in-memory copy. A lazily created instance is
 * shared through getInstance.
 */
package io.cynolin.android.app;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class DSProfileManager {

    private static DSProfileManager mProfileManager = null;

    /**
     * Set by setReloadFlag and never cleared in this class, so once set every refreshProfile call
     * starts a new task.
     */
    private boolean reloadFlag = false;
    /**
     * Receives either the cached profile or null after an update; the constructor's own refresh
     * runs before any listener can be set.
     */
    OnGetProfileTaskListener listener;
    JSONObject profile;
    DSProfileDbCreate profile_db; // DB connection

    /**
     * In seconds, starting at construction time, so the constructor's refresh sees zero seconds
     * elapsed.
     */
    private long lastRequest = System.currentTimeMillis()/1000;

    // PROFILE db handler
    public DSProfileManager() {
        // Check database for tables
        profile_db = DSProfileDbCreate.getInstance();
        // The schema check comes first so the insert in doUpdate finds the markerColor column.
        profile_db.runCheckTables();
        if (profileIsValid()) {
            // Rebuild profile here
            profile = profileBuilder();
            // With lastRequest just set and a profile loaded, this takes the cache path, where the
            // still-null listener means nothing happens; only a null result from profileBuilder
            // starts a task here.
            refreshProfile();
        } else {
            // Run remote getProfileTask!
            refreshProfile();
        }
    }

    /**
     * Lazily builds the shared manager, whose constructor reads the database and may start a task;
     * unlike DSProfileDbCreate.getInstance it is not synchronized.
     */
    public static DSProfileManager getInstance() {
        if (mProfileManager == null) {
            mProfileManager = new DSProfileManager();
        }
        return mProfileManager;
    }

    public void setReloadFlag(){
        reloadFlag = true;
    }
    public void refreshProfile(){
        // GET profile, see if we should continue or use cached
        // If we execute network call, update DB
        long now = System.currentTimeMillis()/1000;
        final long timeSinceLastRequest = now - lastRequest;
        // A task starts when reloadFlag is set, more than 500 seconds have passed since
        // lastRequest, or nothing is cached; e.g. a call 600 seconds after the last request
        // refetches, while one at 300 seconds hands back the cached object.
        if(reloadFlag || timeSinceLastRequest > 500 || profile == null){
            getProfileTask p = new getProfileTask();
            p.setOnGetProfileTaskListener(new OnGetProfileTaskListener() {
                @Override
                public void onGetProfileTask(JSONObject result) {
                    doUpdate(result);
                }
            });
            // Stamped before the task starts, so calls made while it is in flight reuse the cache
            // unless profile is still null.
            lastRequest = System.currentTimeMillis()/1000;
            p.execute();
        } else {
            // data cache hit
            doCacheHit(profile);
        }
    }

    public void setOnGetProfileTaskListener(OnGetProfileTaskListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the stored row, not the in-memory profile, so it sees setProfileParm edits and, once
     * the background insert finishes, doUpdate's data; null when no row exists.
     */
    public String getFullname() {
        DSProfileDbCreate db = DSProfileDbCreate.getInstance();
        SQLiteDatabase dbc = db.getDb();

        Cursor profileCheck = dbc.rawQuery( "SELECT fullname FROM profile", null );
        if (profileCheck.getCount() > 0) {
            profileCheck.moveToFirst();
            final String clientName = profileCheck.getString(profileCheck.getColumnIndex("fullname"));
            profileCheck.close();
            return clientName;
        } else {
            profileCheck.close();
            return null;
        }
    }

    /**
     * Same pattern for the email column; null on an empty table, where DSProfileDbCreate.getEmail
     * gives "0".
     */
    public String getEmail() {
        DSProfileDbCreate db = DSProfileDbCreate.getInstance();
        SQLiteDatabase dbc = db.getDb();

        Cursor profileCheck = dbc.rawQuery( "SELECT email FROM profile", null );
        if (profileCheck.getCount() > 0) {
            profileCheck.moveToFirst();
            final String clientEmail = profileCheck.getString(profileCheck.getColumnIndex("email"));
            profileCheck.close();
            return clientEmail;
        } else {
            profileCheck.close();
            return null;
        }
    }

    /**
     * The listener gets the same object that getProfile returns.
     */
    public void doCacheHit(JSONObject profile){
        if (listener != null) {
            listener.onGetProfileTask(profile);
        }
    }

    /**
     * Expects result to carry a data field holding a JSON string whose own result field is the
     * text "true", e.g. {"data":"{\"result\":\"true\",\"uid\":...}"}. A missing key throws
     * JSONException, which leaves profile and the stored row unchanged and notifies the listener
     * with null.
     */
    public void doUpdate(JSONObject result){
            try {
                String data = result.getString("data");
                JSONObject json = new JSONObject(data);
                if (json.getString("result").equals("true")) {

                    // process user profile
                    final String uid = json.getString("uid");
                    // Set before the remaining fields are read, so it changes even when a later
                    // getString throws.
                    CynoLin.uid = uid;
                    FirebaseCrashlytics.getInstance().setUserId(uid);

                    final String email = json.getString("email");
                    final String fullname = json.getString("fullname");
                    final String phone = json.getString("phone");
                    final String avatarHash = json.getString("avatarHash");
                    // All six fields are required; a response missing any of them stops here with
                    // a JSONException.
                    final String markerColor = json.getString("markerColor");

                    // The in-memory profile is rebuilt from the response here, with the same keys
                    // as profileBuilder.
                    JSONObject jProfile = new JSONObject();
                    jProfile.put("email", email);
                    jProfile.put("fullname", fullname);
                    jProfile.put("phone", phone);
                    profile = jProfile;

                    // The write runs on its own thread and is not awaited. The listener below may
                    // fire before the new row exists.
                    new Thread(new Runnable() {
                        public void run() {
                            DSProfileDbCreate db = DSProfileDbCreate.getInstance();
                            SQLiteDatabase dbc = db.getDb();

                            // Delete then insert keeps the table at one row; a reader running
                            // between the two statements finds no row.
                            dbc.execSQL("DELETE FROM profile");
                            // Each value goes through sqlEscapeString, which wraps it in quotes
                            // and escapes inner single quotes, so a value containing ' is stored
                            // intact.
                            String sql1 = "INSERT INTO profile (uid,fullname,email,phone,avatarHash,markerColor)"
                                    + " VALUES"
                                    + " (" + DatabaseUtils.sqlEscapeString(uid) + ","
                                    + DatabaseUtils.sqlEscapeString(fullname) + ","
                                    + DatabaseUtils.sqlEscapeString(email) + ","
                                    + DatabaseUtils.sqlEscapeString(phone) + ","
                                    + DatabaseUtils.sqlEscapeString(avatarHash) + ","
                                    + DatabaseUtils.sqlEscapeString(markerColor)
                                    + ")";
                            dbc.execSQL(sql1);
                        }
                    }).start();

                    // On success the listener receives null, not the new data. When the inner
                    // result is not "true", the listener also receives null.
                    if (listener != null) {
                        listener.onGetProfileTask(null);
                    }
                } else if (listener != null) {
                    listener.onGetProfileTask(null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onGetProfileTask(null);
                }
            }
    }

    /**
     * Unlike refreshProfile this always starts a task, and stamps lastRequest after starting it
     * rather than before.
     */
    public void getProfileFromServer() {
        getProfileTask p = new getProfileTask();
        p.setOnGetProfileTaskListener(new OnGetProfileTaskListener() {
            @Override
            public void onGetProfileTask(JSONObject result) {
                doUpdate(result);
            }
        });
        p.execute();
        lastRequest = System.currentTimeMillis()/1000;
    }

    public void commitToServer() {
        // No listener is attached, so the caller is not told when it finishes.
        new commitProfileTask().execute();
    }

    /**
     * Only fullname, email, phone and markerColor are written; any other key is ignored. Each
     * UPDATE has no WHERE clause, so it rewrites every row; on an empty table nothing changes and
     * profileBuilder then yields null.
     */
    public void setProfileParm(String key, String value) {
        String sql = null;
        switch (key) {
            case "fullname":
                sql = "UPDATE profile SET fullname=" + DatabaseUtils.sqlEscapeString(value);
                break;
            case "email":
                sql = "UPDATE profile SET email=" + DatabaseUtils.sqlEscapeString(value);
                break;
            case "phone":
                sql = "UPDATE profile SET phone=" + DatabaseUtils.sqlEscapeString(value);
                break;
            case "markerColor":
                // String.valueOf turns a null value into the text "null".
                sql = "UPDATE profile SET markerColor=" + DatabaseUtils.sqlEscapeString(String.valueOf(value));
                break;
        }
        if (sql != null) {
            // Opens through the helper directly rather than the cached getDb handle.
            SQLiteDatabase db = profile_db.getWritableDatabase();
            db.execSQL(sql);
            // rebuild the profile;
            profile = profileBuilder();
        }
    }
    /**
     * Reads the first row into a JSONObject with email, fullname and phone, where a null phone
     * becomes "none". Returns null when the table is empty or a put fails.
     */
    public JSONObject profileBuilder(){
        // get the first result
        SQLiteDatabase profileDb =  profile_db.getReadableDatabase();
        Cursor profileCheck = profileDb.rawQuery( "SELECT * FROM profile", null );

        profileCheck.moveToFirst();
        if (profileCheck.getCount() > 0) {
            String email = profileCheck.getString( profileCheck.getColumnIndex("email"));
            String fullname = profileCheck.getString( profileCheck.getColumnIndex("fullname"));
            String phone = profileCheck.getString( profileCheck.getColumnIndex("phone"));

            if(phone == null){
                phone = "none";
            } else {
                phone = profileCheck.getString( profileCheck.getColumnIndex("phone"));
            }

            profileCheck.close();

            JSONObject jProfile = new JSONObject();
            try {
                jProfile.put("email", email);
                jProfile.put("fullname", fullname);
                jProfile.put("phone",phone);
                return jProfile;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            profileCheck.close();
            return null;
        }
    }

    /**
     * Null until a stored row or a successful update has filled it.
     */
    public JSONObject getProfile(){
        return profile;
    }

    /**
     * True when the table holds at least one row, whatever its contents.
     */
    public boolean profileIsValid(){
        SQLiteDatabase profileDb =  profile_db.getReadableDatabase();
        Cursor profileCheck = profileDb.rawQuery( "SELECT * FROM profile", null );
        if (profileCheck.getCount() > 0) {
            // Profile data is valid
            profileCheck.close();
            return true;
        } else {
            profileCheck.close();
            return false;
        }
    }
}
