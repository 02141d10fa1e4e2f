/*
 * Keeps the app's settings as one JSON object in a single-row SQLite table and returns it with
 * defaults filled in. When the database is first created, onCreate builds the table and inserts a
 * default object. getConfig parses the first row and adds any missing keys, while saveConfig
 * overwrites the json column of every row. One instance lives in a static field set by
 * getInstance, and the writable database is cached in a second static field shared by all methods;
 * getDb opens it through that instance, so getInstance must run before the first database access.
 * Every value, including on/off flags, is stored as a string such as "true" or "automatic".
 */
package io.cynolin.android.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DSConfigManager extends SQLiteOpenHelper {

    /**
     * Shared instance, null until getInstance succeeds; getDb opens the database through it.
     */
    private static DSConfigManager mInstance = null;
    /**
     * Static, so one writable connection is reused by every call and instance; once set, nothing
     * resets it to null.
     */
    private static SQLiteDatabase db;

    /**
     * Passing the application context keeps the helper from holding on to a shorter-lived context;
     * the database is named "ds_configManager" at schema version 1.
     */
    public DSConfigManager(Context context) {
        super(context.getApplicationContext(), "ds_configManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String CREATE_CONFIG_TABLE = "CREATE TABLE config (json string);";
        sqLiteDatabase.execSQL(CREATE_CONFIG_TABLE);
        // Flags are put as strings rather than booleans, so readers must compare text, for example
        // "true".equals(config.getString("showPOI")).
        JSONObject config = new JSONObject();
        try {
            config.put("soundAlarmOnSOS", "true");
            config.put("sosBroadcast", "true");
            config.put("sosConfirm", "true");
            config.put("showPOI", "true");
            config.put("startOnBoot", "true");
            config.put("useInaccurateLocation", "false");
            config.put("chatReceiveNotifications", "true");
            config.put("chatAlarmNewMessage", "true");
            config.put("useWazeAsNavigator", "false");
            config.put("CZEnable", "true");
            config.put("CZAlarmOnEnter", "true");
            config.put("CZNotifyOnEnter", "true");
            config.put("CZAlarmOnZA", "true");
            config.put("dozeModeAttemptError", "false");
            config.put("markerClustering", "true");
            config.put("mailboxCache", "empty");
            config.put("dsHeadEnabled", "true");
            config.put("doNotAskDoze", "false");
            config.put("doNotAskOverlay", "false");
            config.put("nightMode", "automatic");
            config.put("shareSOS", "true");
            config.put("doNotAskRemoveAds", "false");
            config.put("onBoardingHasBeenShown", "false");
            config.put("spyCameraStart", "false");
            config.put("spyCameraNotification", "true");
            config.put("spyCameraAutoOpen", "true");
            config.put("heatCounterOnFloating", "false");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object's toString gives compact JSON text, which becomes the json value of the
        // single new row.
        String INSERT_CONFIG = "INSERT INTO config (json) VALUES ('" + config + "')";
        sqLiteDatabase.execSQL(INSERT_CONFIG);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Returns null when the table has no rows, and throws JSONException if the stored text cannot
     * be parsed.
     */
    public JSONObject getConfig() throws JSONException {
        if (db == null) {
            db = getDb();
        }
        String QUERY = "SELECT * FROM config";
        Cursor cursor = db.rawQuery(QUERY, null);
        try {
            // On an empty table moveToFirst returns false and getCount is 0, so the null branch is
            // taken without reading any column.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                // Only the first row is read; since saveConfig updates every row, a table seeded
                // with one row stays consistent.
                JSONObject config = new JSONObject(cursor.getString(cursor.getColumnIndex("json")));
                try {
                    // Fill in defaults for keys missing from configs stored by older versions
                    if (!config.has("CZEnable")) {
                        config.put("CZEnable", "true");
                    }
                    if (!config.has("CZAlarmOnEnter")) {
                        config.put("CZAlarmOnEnter", "true");
                    }
                    if (!config.has("CZNotifyOnEnter")) {
                        config.put("CZNotifyOnEnter", "true");
                    }
                    if (!config.has("CZAlarmOnZA")) {
                        config.put("CZAlarmOnZA", "true");
                    }
                    if (!config.has("soundAlarmOnSOS")) {
                        config.put("soundAlarmOnSOS", "true");
                    }
                    if (!config.has("sosBroadcast")) {
                        config.put("sosBroadcast", "true");
                    }
                    if (!config.has("sosConfirm")) {
                        config.put("sosConfirm", "true");
                    }
                    if (!config.has("showPOI")) {
                        config.put("showPOI", "true");
                    }
                    if (!config.has("soundAlarmOnSOS")) {
                        config.put("soundAlarmOnSOS", "true");
                    }
                    if (!config.has("startOnBoot")) {
                        config.put("startOnBoot", "true");
                    }
                    if (!config.has("chatReceiveNotifications")) {
                        config.put("chatReceiveNotifications", "true");
                    }
                    if (!config.has("chatAlarmNewMessage")) {
                        config.put("chatAlarmNewMessage", "true");
                    }
                    if (!config.has("useInaccurateLocation")) {
                        config.put("useInaccurateLocation", "false");
                    }
                    if (!config.has("useWazeAsNavigator")) {
                        config.put("useWazeAsNavigator", "false");
                    }
                    if (!config.has("dozeModeAttemptError")) {
                        config.put("dozeModeAttemptError", "false");
                    }
                    if (!config.has("markerClustering")) {
                        config.put("markerClustering", "true");
                    }
                    if (!config.has("mailboxCache")) {
                        config.put("mailboxCache", "empty");
                    }
                    if (!config.has("dsHeadEnabled")) {
                        config.put("dsHeadEnabled", "false");
                    }
                    if (!config.has("doNotAskDoze")) {
                        config.put("doNotAskDoze", "false");
                    }
                    if (!config.has("doNotAskOverlay")) {
                        config.put("doNotAskOverlay", "false");
                    }
                    if (!config.has("nightMode")) {
                        config.put("nightMode", "automatic");
                    }
                    if (!config.has("shareSOS")) {
                        config.put("shareSOS", "true");
                    }
                    if (!config.has("doNotAskRemoveAds")) {
                        config.put("doNotAskRemoveAds", "false");
                    }
                    if (!config.has("onBoardingHasBeenShown")) {
                        config.put("onBoardingHasBeenShown", "false");
                    }
                    if (!config.has("spyCameraStart")) {
                        config.put("spyCameraStart", "false");
                    }
                    if (!config.has("spyCameraNotification")) {
                        config.put("spyCameraNotification", "true");
                    }
                    if (!config.has("spyCameraAutoOpen")) {
                        config.put("spyCameraAutoOpen", "true");
                    }
                    if (!config.has("heatCounterOnFloating")) {
                        config.put("heatCounterOnFloating", "false");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.close();
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return config;
            }
            cursor.close();
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return null;
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * The UPDATE has no WHERE clause, so it replaces the json of every row, which with the seeded
     * row means the whole stored object. The value is bound as a parameter rather than spliced
     * into the SQL. Keys left out of the given object are gone from disk, though getConfig
     * supplies defaults for them on the next read.
     */
    public void saveConfig(JSONObject config) {
        if (db == null) {
            db = getDb();
        }
        String UPDATE_CONFIG = "UPDATE config SET json = ?";
        db.execSQL(UPDATE_CONFIG, new Object[]{config.toString()});
    }

    /**
     * Builds one shared instance on the first call. A null ctx, or one with no application
     * context, falls back to CynoLin.getAppContext().
     */
    public static DSConfigManager getInstance(Context ctx) {
        // Later calls return the cached instance and ignore ctx.
        if (mInstance == null) {
            try {
                // Runs before either context is read; a NullPointerException here or in either
                // constructor leaves mInstance null and returns null, so callers must handle null,
                // and the next call tries again.
                DSContextWaiter.waitForAppContextToBeAvailable();
                if (ctx == null || ctx.getApplicationContext() == null) {
                    mInstance = new DSConfigManager(CynoLin.getAppContext());
                } else {
                    mInstance = new DSConfigManager(ctx.getApplicationContext());
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                return null;
            }
        }
        return mInstance;
    }

    /**
     * Opens the database through the static mInstance rather than through this object, so it
     * relies on getInstance having succeeded. The first open may trigger onCreate.
     */
    public SQLiteDatabase getDb() {
        if (db == null) {
            db = mInstance.getWritableDatabase();
        }
        return db;
    }
}
