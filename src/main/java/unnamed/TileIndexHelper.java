package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The tile server's index of cached tiles: one row per z/x/y with the epoch second it was fetched.
 */
public final class TileIndexHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public TileIndexHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tileIndex (x string, y string, z string, timestamp string);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean containsTile(String z, String x, String y) {
        if (database == null) {
            database = getWritableDatabase();
        }
        try (Cursor cursor = database.rawQuery("SELECT * FROM tileIndex WHERE z = ? AND x = ? AND y = ?", new String[] {z, x, y})) {
            return cursor.getCount() > 0;
        }
    }

    public void updateTimestamp(String z, String x, String y) {
        if (containsTile(z, x, y)) {
            database.execSQL("UPDATE tileIndex SET timestamp = ? WHERE z = ? AND x = ? AND y = ?",
                    new Object[] {String.valueOf(System.currentTimeMillis() / 1000L), z, x, y});
        }
    }
}
