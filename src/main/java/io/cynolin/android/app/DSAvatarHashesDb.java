/*
 * SQLite helper for the version 1 database ds_avatarHash, holding one table of hash strings,
 * opened with the context returned by CynoLin.getAppContext.
 */
package io.cynolin.android.app;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DSAvatarHashesDb extends SQLiteOpenHelper {

    public DSAvatarHashesDb() {
        super(CynoLin.getAppContext(), "ds_avatarHash", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE avatarHashes (hash string);");
    }

    /**
     * Empty, so a version change leaves the schema as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
