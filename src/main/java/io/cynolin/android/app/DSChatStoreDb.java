package io.cynolin.android.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Single-table SQLite store. Flags are '0'/'1', and recvts, readts and deletedts are epoch
 * seconds. The declared type "string" gives the columns NUMERIC affinity, so numeric-looking text
 * is stored as numbers. Quoted literals like '0' still match because the column affinity is
 * applied to them in comparisons.
 */
public class DSChatStoreDb extends SQLiteOpenHelper {

    private static DSChatStoreDb mInstance = null;

    private SQLiteDatabase db;

    private String chat_store_tbl =
            "CREATE TABLE chat_store (" +
                    "uid string," +
                    "msgType string," +
                    "dest string," +
                    "destType string," +
                    "body string," +
                    "recvts string," +
                    "isread string," +
                    "readts string," +
                    "deleted string," +
                    "deletedts string," +
                    "ts string" +
                    ")";

    public DSChatStoreDb() {
        super(CynoLin.getAppContext(), "chat_store", null, 1);
    }

    /**
     * Lazily created shared instance bound to the application context.
     */
    public static DSChatStoreDb getInstance() {
        if (mInstance == null)
            mInstance = new DSChatStoreDb();

        return mInstance;
    }

    /**
     * The writable handle is opened once and then cached.
     */
    public SQLiteDatabase getDb() {
        if (db == null) {
            db = mInstance.getWritableDatabase();
            return db;
        } else {
            return db;
        }
    }

    public boolean setMessageDeleted(String rowid) {
        try {
            // Soft delete: the row stays and is hidden by the deleted = '0' filters. The time is
            // in seconds, so 1700000000123 ms is stored as "1700000000". rowid is SQLite's
            // implicit row key.
            getDb().execSQL("UPDATE chat_store SET deleted = '1', deletedts = ? WHERE rowid = ?",
                    new Object[]{String.valueOf(System.currentTimeMillis() / 1000), String.valueOf(rowid)});
            return true;
        } catch (Exception ei) {
            ei.printStackTrace();
            return false;
        }
    }

    public boolean setMessageRead(String rowid) {

        try {
            getDb().execSQL("UPDATE chat_store SET isread = '1', readts = ? WHERE rowid = ?",
                    new Object[]{String.valueOf(System.currentTimeMillis() / 1000), String.valueOf(rowid)});
            return true;
        } catch (Exception ei) {
            ei.printStackTrace();
            return false;
        }
    }

    public void clearData() {
        getDb().execSQL("DELETE FROM chat_store");
    }

    /**
     * Duplicates are matched on uid, ts and body together, so the same text with a different ts is
     * a new row.
     */
    public boolean messageExists(String uid, String ts, String body) {
        String query = "SELECT uid, ts, body FROM chat_store WHERE uid = ? AND ts = ? AND body = ?";
        Cursor cursor = getDb().rawQuery(query, new String[]{String.valueOf(uid), String.valueOf(ts), String.valueOf(body)});
        return cursor.getCount() > 0;
    }

    public boolean addMessageToStore(String uid, String msgType, String dest, String destType, String body, String ts) {
        try {
            // A duplicate returns false, the same as a failed insert.
            if (! messageExists(uid, ts, body)) {
                // The read and delete flags and their times start at '0'; recvts is the local
                // receive time in seconds.
                getDb().execSQL("INSERT INTO chat_store (uid,msgType,dest,destType,body,recvts,isread,readts,deleted,deletedts,ts)"+
                        " VALUES (?,?,?,?,?,?,'0','0','0','0',?)",
                        new Object[]{String.valueOf(uid), String.valueOf(msgType), String.valueOf(dest), String.valueOf(destType),
                                String.valueOf(body), String.valueOf(System.currentTimeMillis()/1000), String.valueOf(ts)});
                return true;
            } else {
                Log.d("DSChatStoreDb", "Message already exists on database. Ignoring...");
                return false;
            }
        } catch (Exception ei) {
            ei.printStackTrace();
            return false;
        }
    }

    /**
     * Newest first by local receive time. A null limit returns every row.
     */
    public Cursor getMessagesFromGroup(String gid, Integer limit) {
        String query = "SELECT rowid, uid, msgType, body, isread, ts FROM chat_store WHERE destType = 'group' AND dest = ? AND deleted = '0' ORDER BY recvts " +
                "DESC";

        if (limit != null)
            query = query + " LIMIT " + limit ;

        return getDb().rawQuery(query, new String[]{String.valueOf(gid)});
    }

    /**
     * No ORDER BY, so the row order is whatever SQLite returns.
     */
    public Cursor getAllMessagesFromGroup(String gid) {
        return getDb().rawQuery("SELECT rowid, uid, msgType, body, isread, ts FROM chat_store WHERE destType = 'group' AND dest = ? AND deleted = '0'", new String[]{String.valueOf(gid)});
    }

    public Cursor getUnreadMessagesFromGroup(String gid) {
        return getDb().rawQuery("SELECT rowid, uid, msgType, body, isread, ts FROM chat_store WHERE destType = 'group' AND dest = ? AND isread = '0' AND deleted = '0'", new String[]{String.valueOf(gid)});
    }

    public void deleteUnreadMessagesFromGroup(String gid) {
        // Hard delete of unread rows, unlike the soft delete in setMessageDeleted.
        getDb().execSQL("DELETE FROM chat_store WHERE destType = 'group' AND dest = ? AND isread = '0' AND deleted = '0'", new Object[]{String.valueOf(gid)});
    }

    public int getMessagesCountFromGroup(String gid) {
        Cursor cursor = getDb().rawQuery("SELECT count(1) as count FROM chat_store WHERE destType = 'group' AND dest = ? AND deleted = '0'", new String[]{String.valueOf(gid)});
        // count(1) always yields one row, so an empty group still reads as 0.
        cursor.moveToFirst();
        int count = cursor.getInt(cursor.getColumnIndex("count"));
        cursor.close();
        return count;
    }

    public Cursor getLastUnreadChatMessage(String gid) {
        // "Last" means the highest rowid (insertion order), not the highest ts. The cursor is left
        // open and positioned; if there is no unread message it is empty and moveToFirst has
        // returned false.
        Cursor cursor = getDb().rawQuery("SELECT rowid, uid, msgType, body, isread, ts FROM chat_store WHERE destType = 'group' AND dest = ? AND isread = '0' AND deleted = '0' ORDER BY rowid DESC LIMIT 1", new String[]{String.valueOf(gid)});
        cursor.moveToFirst();
        return cursor;
    }

    public int getUnreadMessagesCountFromGroup(String gid) {
        Cursor cursor = getDb().rawQuery("SELECT count(1) as count FROM chat_store WHERE destType = 'group' AND dest = ? AND isread = '0' AND deleted = '0'", new String[]{String.valueOf(gid)});
        cursor.moveToFirst();
        int count = cursor.getInt(cursor.getColumnIndex("count"));
        cursor.close();
        return count;
    }

    public boolean hasUnreadMessagesOnOtherGroups (String currentGroup) {
        Cursor cursor = getDb().rawQuery("SELECT count(1) as count FROM chat_store WHERE destType = 'group' AND dest != ? AND isread = '0' AND deleted = '0'", new String[]{String.valueOf(currentGroup)});
        cursor.moveToFirst();
        int count = cursor.getInt(cursor.getColumnIndex("count"));
        if (count > 0) {
            Log.d("DSChatStore", "Message count: " + cursor.getCount());
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(chat_store_tbl);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Runs a trivial query each time the database opens and changes no data.
        String query = "SELECT 0";
        Cursor cursor = db.rawQuery(query, null);
        cursor.close();
    }

}
