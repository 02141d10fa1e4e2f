/*
 * Opens a one-table SQLite database holding the local user profile and reads single fields from
 * it. A lazily created helper (getInstance) and a static SQLiteDatabase handle are shared: getDb
 * opens the writable database through that helper once and caches it, and runCheckTables and each
 * getter fill the handle on first use. Creating the table starts a getProfileTask, and
 * runCheckTables adds the markerColor column to tables made without it. Reads take only the first
 * row.
 */
package io.cynolin.android.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DSProfileDbCreate extends SQLiteOpenHelper {

    private static final String DB_NAME = "ds_profile";
    private static DSProfileDbCreate mInstance = null;
    private static final int DB_VER = 1;

    /**
     * Static, so it outlives destroy and updateInstance: a replaced helper keeps using the handle
     * opened through the earlier one.
     */
    private static SQLiteDatabase db;

    public DSProfileDbCreate() {
        super(CynoLin.getAppContext(), DB_NAME, null, DB_VER);
    }

    /**
     * Synchronized, so concurrent first calls build only one helper.
     */
    public static synchronized DSProfileDbCreate getInstance() {
        if (mInstance == null) {
            mInstance = new DSProfileDbCreate();
        }
        return mInstance;
    }

    /**
     * Only clears the singleton reference; the cached db handle stays set.
     */
    public void destroy() {
        mInstance = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE profile ( uid string,email string,fullname string,avatarHash string,phone string,markerColor string );");
        // Runs during the helper's first open of a new database file, right after the empty table
        // is made.
        new getProfileTask().execute();
    }

    public static void updateInstance(){
        // Always builds a new helper, without the lock getInstance takes; getDb still returns the
        // handle cached earlier.
        mInstance = new DSProfileDbCreate();
    }

    // RUN THIS TO CHECK AND UPDATE TABLES
    public void runCheckTables(){
        if (db == null) {
            db = getDb();
        }
        // SELECT * FROM TABLE
        //GET COLUMNS
        // CHECK IF CCOLUMN EXISTS
        Cursor cursor = db.rawQuery("SELECT * FROM profile",null);
        try {
            // No row is read: the query is only used for its column list, where getColumnIndex
            // gives -1 for a column the table lacks, which triggers the ALTER that adds
            // markerColor with a default.
            if (cursor.getColumnIndex("markerColor") == -1) {
                db.execSQL("ALTER TABLE profile ADD COLUMN markerColor STRING DEFAULT '#ffffff'");
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every stored profile; with DB_VER at 1 this runs only once the version constant is
        // raised.
        db.execSQL("DROP TABLE IF EXISTS  profile");
        onCreate(db);
    }

    public SQLiteDatabase getDb(){
        if (db == null) {
            try {
                // Goes through the singleton, not this object; when destroy has cleared it the
                // NullPointerException is caught and null is returned without caching anything.
                db = mInstance.getWritableDatabase();
            } catch (NullPointerException err) {
                err.printStackTrace();
                return null;
            }
        }
        return db;
    }

    public String getMyUid() {
        if (db == null) {
            db = getDb();
        }

        Cursor myUid = db.rawQuery( "SELECT uid FROM profile", null );
        try {
            if (myUid.getCount() > 0) {
                myUid.moveToFirst();
                String localUid = myUid.getString(myUid.getColumnIndex("uid"));
                myUid.close();
                return localUid;
            } else {
                myUid.close();
            }
        } finally {
            // Each branch closes the cursor itself; this covers an exception thrown between the
            // query and those closes.
            if( !myUid.isClosed() ) {
                myUid.close();
            }
        }
        // Reached only on an empty table, so callers get the string "0" instead of a uid.
        return "0";
    }

    public String getFullName(){
        if (db == null) {
            db = getDb();
        }

        // SQLite names are case-insensitive, so fullName selects the fullname column, and the
        // cursor names it as spelled here, which the getColumnIndex call matches.
        Cursor myUid = db.rawQuery( "SELECT fullName FROM profile", null );
        try {
            // Moving before the count check does no harm: on an empty cursor moveToFirst just
            // returns false.
            myUid.moveToFirst();
            if (myUid.getCount() > 0) {
                String localUid = myUid.getString(myUid.getColumnIndex("fullName"));
                myUid.close();
                return localUid;
            } else {
                myUid.close();
            }
        } finally {
            if( !myUid.isClosed() ) {
                myUid.close();
            }
        }
        return "0";
    }

    public String getEmail(){
        if (db == null) {
            db = getDb();
        }

        Cursor myUid = db.rawQuery( "SELECT email FROM profile", null );
        try {
            myUid.moveToFirst();
            if (myUid.getCount() > 0) {
                String localUid = myUid.getString(myUid.getColumnIndex("email"));
                myUid.close();
                return localUid;
            } else {
                myUid.close();
            }
        } finally {
            if( !myUid.isClosed() ) {
                myUid.close();
            }
        }
        return "0";
    }
}
