/*
 * Keeps a local SQLite store of the user's groups, their members, points of interest, SOS entries,
 * a uid-to-name cache and live entries, and answers lookups from it. A single helper is handed out
 * through getInstance, while the opened database handle lives in a static field that most methods
 * fill lazily through getDb before querying. onCreate builds the tables for a fresh file.
 * runCheckTables brings an existing file to the same shape by renaming an old table, creating
 * missing tables and adding missing columns; the avatarHash column of uid_cache exists only after
 * that step. Every column is declared as string, so flags are stored as the text 'true' or 'false'
 * and numbers are read back with getInt.
 */
package io.cynolin.android.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DSGroupManagerDb extends SQLiteOpenHelper {

  /**
   * Opened database handle shared by all instances of the class. getDb fills it on first use, and
   * it stays set when destroy clears the singleton.
   */
  private static SQLiteDatabase db;

  /**
   * Singleton handed out by getInstance; destroy resets it to null, and getDb rebuilds it if
   * needed.
   */
  private static DSGroupManagerDb mInstance = null;

  /**
   * Names the file ds_groupManager at schema version 1 and uses the application context; the file
   * is opened only when getWritableDatabase is called.
   */
  public DSGroupManagerDb() {
    super(CynoLin.getAppContext(), "ds_groupManager", null, 1);
  }

  /**
   * Get current instance of the group manager database singleton
   */
  public static DSGroupManagerDb getInstance() {
    // Created on the first call, and again after destroy has cleared it.
    if (mInstance == null)
      mInstance = new DSGroupManagerDb();
    return mInstance;
  }

  /**
   * Schema of the groups table for a fresh file; runCheckTables also runs it when the table is
   * missing.
   */
  String sql_current =
      "CREATE TABLE groups ( gid string," +
          "groupName string," +
          "groupDesc string," +
          "isGroupAdmin string," +
          "isGroupOwner string," +
          "isUsersViewBusy string," +
          "isCurrentGroup string," +
          "status string," +
          "onlineCount string);";

  /**
   * runCheckTables also runs this when groupUsers is still missing after the rename of the older
   * table.
   */
  String sql_groupUsers =
      "CREATE TABLE groupUsers ( gid string," +
          "uid string," +
          "fullName string," +
          "avatarHash string, " +
          "markerColor string, " +
          "isAdmin string," +
          "isOwner string," +
          "latitude string," +
          "longitude string," +
          "bearing string, " +
          "lastUpdate string," +
          "qap string," +
          "qapId string," +
          "status string," +
          "sponsor string," +
          "plate string," +
          "userTag string," + // DS Chat tag (Used to validate if the user switched from a different phone)
          "state string);"; // Where this user is coming from...

  String sql_POIs =
      "CREATE TABLE groupPOI (" +
          "pid string," +
          "gid string," +
          "type string," +
          "latitude string," +
          "longitude string," +
          "cstImgUrl string);";

  String sql_SOS =
      "CREATE TABLE sos (" +
          "gid string, " +
          "qapId string, " +
          "qapTS string);";

  /**
   * Created without avatarHash. runCheckTables adds that column, and the three-argument
   * updateUidCache and getAvatarHashByUid depend on it being present.
   */
  String sql_UIDCache = "CREATE TABLE uid_cache (uid string,fullName string);";

  /**
   * The ts column has no declared type.
   */
  String sql_live = "CREATE TABLE live (gid string,liveId string,ts);";

  /**
   * These run in order only when the older onlineUsers table is found. The rename comes first,
   * then status and sponsor are added to the renamed table.
   */
  private String sql_upgrade_1 = "ALTER TABLE onlineUsers RENAME TO groupUsers"; //upgrade 1 version
  private String sql_upgrade_2 = "ALTER TABLE groupUsers ADD COLUMN status STRING"; //upgrade 2 version
  private String sql_upgrade_3 = "ALTER TABLE groupUsers ADD COLUMN sponsor STRING"; //upgrade 3 version


  @Override
  public void onCreate(SQLiteDatabase db) {
    // Builds all six tables for a new file; an existing file is brought to the same set by
    // runCheckTables.
    db.execSQL(sql_current);
    db.execSQL(sql_groupUsers);
    db.execSQL(sql_POIs);
    db.execSQL(sql_SOS);
    db.execSQL(sql_UIDCache);
    db.execSQL(sql_live);
  }

  /**
   * Schema changes for existing files are made by runCheckTables instead.
   */
  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
  }

  @Override
  public void onOpen(SQLiteDatabase db) {
    // Runs a trivial query on each open and closes its cursor at once; no result is read.
    Cursor c = db.rawQuery("SELECT 0", null);
    c.close();
  }

  public void destroy() {
    // Clears only the singleton reference. The static db handle stays set and is reused by the
    // next instance.
    mInstance = null;
  }

  /**
   * Inserts or updates the cache row for uid, depending on uidExists. String.valueOf turns a null
   * argument into the text "null", which is then stored. SQLite errors are printed and swallowed,
   * so if the avatarHash column is absent the cache stays unchanged and the caller gets no signal.
   */
  public void updateUidCache(String uid, String fullName, String avatarHash) {
    try {
      if (db == null) {
        db = getDb();
      }

      if (!uidExists(uid)) {
        db.execSQL("INSERT INTO uid_cache (uid, fullName, avatarHash) VALUES (?, ?, ?);",
            new Object[]{String.valueOf(uid), String.valueOf(fullName), String.valueOf(avatarHash)});
      } else {
        db.execSQL("UPDATE uid_cache SET fullName = ?, avatarHash = ? WHERE uid = ?",
            new Object[]{String.valueOf(fullName), String.valueOf(avatarHash), String.valueOf(uid)});
      }
    } catch (SQLiteException e) {
      e.printStackTrace();
    }
  }

  /**
   * Same insert-or-update as the three-argument form. On update avatarHash is left untouched; on
   * insert it stays NULL.
   */
  public void updateUidCache(String uid, String fullName) {
    try {
      if (db == null) {
        db = getDb();
      }
      if (!uidExists(uid)) {
        db.execSQL("INSERT INTO uid_cache (uid, fullName) VALUES (?, ?);",
            new Object[]{String.valueOf(uid), String.valueOf(fullName)});
      } else {
        db.execSQL("UPDATE uid_cache SET fullName = ? WHERE uid = ?",
            new Object[]{String.valueOf(fullName), String.valueOf(uid)});
      }
    } catch (SQLiteException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns false when no row matches and also when the query throws an SQLiteException. A null
   * uid is queried as the text "null".
   */
  public boolean uidExists(String uid) {
    boolean isUidExists = false;
    try {
      if (db == null) {
        db = getDb();
      }
      Cursor c = db.rawQuery("SELECT * FROM uid_cache WHERE uid = ?", new String[]{String.valueOf(uid)});
      c.moveToFirst();
      if (c.getCount() > 0) {
        isUidExists = true;
        c.close();
      } else {
        c.close();
      }
    } catch (SQLiteException e) {
      e.printStackTrace();
    }
    return isUidExists;
  }

  /**
   * Get the number of groups the user is subscribed to
   */
  public int getGroupsCount() {
    int gCount = 0;
    if (db == null) {
      db = getDb();
    }
    Cursor c = db.rawQuery("SELECT * FROM groups", null);

    try {
      c.moveToFirst();
      gCount = c.getCount();

      c.close();
    } finally {
      // The cursor is already closed on the normal path; this only closes it when moveToFirst or
      // getCount threw.
      if (!c.isClosed()) {
        c.close();
      }
    }
    return gCount;
  }

  /**
   * Returns null for a null uid or for a uid that is not cached.
   */
  public String getAvatarHashByUid(String uid) {
    String ret = null;
    if (db == null) {
      db = getDb();
    }
    if (uid != null) {
      Cursor c = db.rawQuery("SELECT avatarHash FROM uid_cache WHERE uid = ?", new String[]{uid});
      c.moveToFirst();
      if (c.getCount() > 0) {
        ret = c.getString(c.getColumnIndex("avatarHash"));
        c.close();
      } else {
        c.close();
        ret = null;
      }
    }
    return ret;
  }

  /**
   * Reads fullName from the first matching cache row. A null uid is logged and yields null.
   */
  public String getNameByUid(String uid) {
    String ret = null;
    if (db == null) {
      db = getDb();
    }
    if (uid != null) {
      Cursor c = db.rawQuery("SELECT * FROM uid_cache WHERE uid = ?", new String[]{uid});
      c.moveToFirst();
      if (c.getCount() > 0) {
        ret = c.getString(c.getColumnIndex("fullName"));
        c.close();
      } else {
        c.close();
        ret = null;
      }
    } else {
      Log.d("DSGroupManagerDb", "uid: null");
    }
    return ret;
  }

  /**
   * Reads groupName from the first row with this gid, or returns null when gid is null or unknown.
   */
  public String getNameByGid(String gid) {
    String ret = null;
    if (db == null) {
      db = getDb();
    }
    if (gid != null) {
      Cursor c = db.rawQuery("SELECT * FROM groups WHERE gid = ?", new String[]{gid});
      c.moveToFirst();
      if (c.getCount() > 0) {
        ret = c.getString(c.getColumnIndex("groupName"));
        c.close();
      } else {
        c.close();
        ret = null;
      }
    }
    return ret;
  }

  /**
   * Each step checks before it changes anything, so running this again on an up-to-date file
   * alters nothing. Opening db here also lets checkTableExists use the handle directly.
   */
  public void runCheckTables() {

    if (db == null) {
      db = getDb();
    }

    /* Old client check:
     *
     * Make sure that we are not running the old version client: 'onlineUsers' table
     * name should be changed to 'groupUsers'
     * */
    if (checkTableExists("onlineUsers")) {
      // The rename must come first, because the two ALTERs add columns to groupUsers, which exists
      // only after it.
      db.execSQL(sql_upgrade_1);  // v1
      db.execSQL(sql_upgrade_2);  // v2
      db.execSQL(sql_upgrade_3);  // v3
    }
    // Creates each table that is still missing. A file with none of them ends up with all six,
    // each in its current shape.
    if (!checkTableExists("groupUsers")) {
      db.execSQL(sql_groupUsers);
    }
    if (!checkTableExists("groupPOI")) {
      db.execSQL(sql_POIs);
    }
    if (!checkTableExists("sos")) {
      db.execSQL(sql_SOS);
    }
    if (!checkTableExists("groups")) {
      db.execSQL(sql_current);
    }
    if (!checkTableExists("uid_cache")) {
      db.execSQL(sql_UIDCache);
    }
    if (!checkTableExists("live")) {
      db.execSQL(sql_live);
    }

    // check for update in users table
    Cursor ecur = db.rawQuery("SELECT * FROM groupUsers", null);

    try {
      // A SELECT * cursor lists the table's columns even when it has no rows, so getColumnIndex
      // returns -1 for a column the table lacks. All six checks use the column list read before
      // any ALTER. An SQLiteException skips the remaining ALTERs in this block and is ignored, and
      // finally closes the cursor either way.
      if (ecur.getColumnIndex("bearing") == -1) {
        // Rows already present get the text '0' in each added column.
        db.execSQL("ALTER TABLE groupUsers ADD COLUMN bearing STRING DEFAULT '0'");
      }
      if (ecur.getColumnIndex("status") == -1) {
        db.execSQL("ALTER TABLE groupUsers ADD COLUMN status STRING DEFAULT '0'");
      }
      if (ecur.getColumnIndex("sponsor") == -1) {
        db.execSQL("ALTER TABLE groupUsers ADD COLUMN sponsor STRING DEFAULT '0'");
      }
      if (ecur.getColumnIndex("plate") == -1) {
        db.execSQL("ALTER TABLE groupUsers ADD COLUMN plate STRING DEFAULT '0'");
      }
      if (ecur.getColumnIndex("userTag") == -1) {
        db.execSQL("ALTER TABLE groupUsers ADD COLUMN userTag STRING DEFAULT '0'");
      }
      if (ecur.getColumnIndex("state") == -1) {
        db.execSQL("ALTER TABLE groupUsers ADD COLUMN state STRING DEFAULT '0'");
      }
    } catch (SQLiteException e) {
      // failed column upgrades are ignored
    } finally {
      ecur.close();
    }

    // check for the update in groupPOI table
    Cursor dcur = db.rawQuery("SELECT * FROM groupPOI", null);
    try {
      // No default is given, so existing POI rows get NULL here.
      if (dcur.getColumnIndex("cstImgUrl") == -1) {
        db.execSQL("ALTER TABLE groupPOI ADD COLUMN cstImgUrl STRING");
      }
    } catch (SQLiteException e) {
      // failed column upgrades are ignored
    } finally {
      dcur.close();
    }

    // check for update in groups table
    Cursor fcur = db.rawQuery("SELECT * FROM groups", null);

    try {
      if (fcur.getColumnIndex("groupDesc") == -1) {
        db.execSQL("ALTER TABLE groups ADD COLUMN groupDesc STRING");
      }
    } catch (SQLiteException e) {
      // failed column upgrades are ignored
    } finally {
      fcur.close();
    }

    // check for update in uid_cache table
    Cursor gcur = db.rawQuery("SELECT * FROM uid_cache", null);

    try {
      if (gcur.getColumnIndex("avatarHash") == -1) {
        // Existing cache rows are deleted before avatarHash is added, so no cached row is left
        // with a NULL hash.
        db.execSQL("DELETE FROM uid_cache");
        db.execSQL("ALTER TABLE uid_cache ADD COLUMN avatarHash STRING");
      }
    } catch (SQLiteException e) {
      // failed column upgrades are ignored
    } finally {
      gcur.close();
    }

    // check for update in groups table
    Cursor hcur = db.rawQuery("SELECT * FROM groups", null);

    try {
      // Same column check for onlineCount; it is read from a fresh cursor because groupDesc may
      // have just been added.
      if (hcur.getColumnIndex("onlineCount") == -1) {
        db.execSQL("ALTER TABLE groups ADD COLUMN onlineCount STRING");
      }
    } catch (SQLiteException e) {
      // failed column upgrades are ignored
    } finally {
      hcur.close();
    }
  }

  /**
   * Check if the Database table exists
   */
  public boolean checkTableExists(String table_name) {
    boolean ret = false;
    // Uses the static db as it is, so the handle must already be open; runCheckTables opens it
    // before its first call.
    Cursor cursor = db.rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = '" + table_name + "'", null);
    if (cursor.getCount() > 0) {
      ret = true;
      cursor.close();
    } else {
      cursor.close();
    }
    return ret;
  }

  /**
   * Returns null when the user has no row in that group. Like checkTableExists, it needs db
   * already opened by another method.
   */
  public String getUserTag(String uid, String gid) {
    String ret = null;
    Cursor cursor = db.rawQuery("SELECT userTag FROM groupUsers WHERE gid = ? AND uid = ?",
        new String[]{String.valueOf(gid), String.valueOf(uid)});
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      ret = cursor.getString(cursor.getColumnIndex("userTag"));
      cursor.close();
    } else {
      cursor.close();
    }
    return ret;
  }

  /**
   * Groups the group's users by their state. Only states that are keys of
   * CynoLin.getGroupNamings() are kept, in that map's order, and each is keyed by its naming
   * plus a count. Example: namings {"a" -> "Drivers"} and two users in state "a" give {"Drivers
   * (2)" -> [two models]}. Returns null when the group has no rows, but an empty map when rows
   * exist and none has a known state.
   */
  public LinkedHashMap getUsersLocally(String gid) {
    if (db == null) {
      db = getDb();
    }

    // Its key order decides the order of the returned map, whatever order the rows come in.
    LinkedHashMap states = CynoLin.getGroupNamings();
    LinkedHashMap uList = new LinkedHashMap();
    Cursor cursor = db.rawQuery("SELECT * FROM groupUsers WHERE gid = ?", new String[]{String.valueOf(gid)});

    if (cursor.getCount() > 0) {
      cursor.moveToFirst();

      do {
        // uid is read as an integer, turned into text, then parsed back to int for the model.
        String uid = String.valueOf(cursor.getInt(cursor.getColumnIndex("uid")));
        String avatarHash = cursor.getString(cursor.getColumnIndex("avatarHash"));
        String fullName = cursor.getString(cursor.getColumnIndex("fullName"));
        int sponsor = cursor.getInt(cursor.getColumnIndex("sponsor"));
        String userTag = cursor.getString(cursor.getColumnIndex("userTag"));
        String state = cursor.getString(cursor.getColumnIndex("state")); // Extract user state

        // Check if this user wants to be shown (has a predefined user state)
        if (states.containsKey(state)) {

          List userList;

          // The first user of a state starts a new list, and later users append to the stored one.
          // The put keeps the key in the position where the state was first seen.
          if (!uList.containsKey(state)) {
            userList = new ArrayList();
          } else {
            userList = (List) uList.get(state);
          }

          userList.add(new DSPartnerListModel(Integer.parseInt(uid), avatarHash, fullName, sponsor, 0, userTag));

          uList.put(state, userList);

        } else {
          Log.w("DSGroupManagerDb", "ignoring unknown state: " + state);
        }

      } while (cursor.moveToNext());


      // Loop through states to construct sorted list
      Set<String> naming_states = states.keySet();
      // The second pass re-keys the lists by naming, in namings order, and drops states with no
      // users. For example, namings {"a" -> "Drivers", "b" -> "Riders"} with one user in "b" gives
      // {"Riders (1)" -> [model]}.
      LinkedHashMap ordered_uList = new LinkedHashMap();

      for (String naming_state : naming_states) {
        if (uList.containsKey(naming_state)) {
          String naming = (String) states.get(naming_state);
          naming = naming + " (" + ((List) uList.get(naming_state)).size() + ")";
          ordered_uList.put(naming, uList.get(naming_state));
        }
      }

      cursor.close();
      return ordered_uList;

    } else {

      cursor.close();
      Log.w("DSGroupManagerDb", "No users found for gid: " + gid);
    }

    return null;
  }

  /**
   * count is written into the SQL text as a quoted string, while gid is bound. A gid with no row
   * changes nothing.
   */
  public void setGroupOnlineCount(String gid, int count) {
    if (db == null) {
      db = getDb();
    }
    db.execSQL("UPDATE groups SET onlineCount = '" + count + "' WHERE gid = ?", new Object[]{String.valueOf(gid)});
  }

  /**
   * Builds one model per group, reading gid, status and onlineCount as integers. Returns null
   * rather than an empty list when there are no groups.
   */
  public List<DSGroupListModel> getGroupsLocally() {
    if (db == null) {
      db = getDb();
    }
    Cursor cursor = db.rawQuery("SELECT groups.gid, groups.status, groups.groupName, groups.onlineCount FROM groups", null);

    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      List groups = new ArrayList();

      do {
        int gid = cursor.getInt(cursor.getColumnIndex("gid"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        String groupName = cursor.getString(cursor.getColumnIndex("groupName"));
        int onlineCount = cursor.getInt(cursor.getColumnIndex("onlineCount"));
        groups.add(new DSGroupListModel(gid, status, groupName, onlineCount, 0));
      } while (cursor.moveToNext());

      cursor.close();
      return groups;
    } else {
      cursor.close();
    }
    return null;
  }

  /**
   * Opens the writable database once through the singleton and caches it in the static field. If
   * destroy has cleared the singleton, the call through mInstance throws NullPointerException.
   * That is caught, a new singleton is built and the database is opened from it; a second
   * NullPointerException is swallowed and null is returned.
   */
  public SQLiteDatabase getDb() {
    if (db == null) {
      try {
        db = mInstance.getWritableDatabase();
      } catch (NullPointerException e) {
        // The singleton was destroyed; recreate it and open the database again
        mInstance = new DSGroupManagerDb();
        if (mInstance != null) {
          try {
            db = mInstance.getWritableDatabase();
          } catch (NullPointerException ee) {
          }
        }
      }
    }
    return db;
  }

  /**
   * The query already requires isOwner = 'true', so the equals check on the first row holds
   * whenever a row exists. The result is true only for an owner row of this user in this group.
   */
  public boolean isUserGroupOwner(String uid, String gid) {
    if (db == null) {
      db = getDb();
    }
    Cursor cursor = db.rawQuery("SELECT * FROM groupUsers WHERE isOwner = 'true' AND gid = ? AND uid = ?",
        new String[]{String.valueOf(gid), String.valueOf(uid)});

    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      if (cursor.getString(cursor.getColumnIndex("isOwner")).equals("true")) {
        cursor.close();
        return true;
      } else {
        cursor.close();
        return false;
      }
    } else {
      cursor.close();
    }
    return false;
  }

  /**
   * Same pattern as isUserGroupOwner, applied to the isAdmin flag of the member row.
   */
  public boolean isUserGroupAdmin(String uid, String gid) {
    if (db == null) {
      db = getDb();
    }
    Cursor cursor = db.rawQuery("SELECT * FROM groupUsers WHERE isAdmin = 'true' AND gid = ? AND uid = ?",
        new String[]{String.valueOf(gid), String.valueOf(uid)});

    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      if (cursor.getString(cursor.getColumnIndex("isAdmin")).equals("true")) {
        cursor.close();
        return true;
      } else {
        cursor.close();
        return false;
      }
    } else {
      cursor.close();
    }
    return false;
  }

  /**
   * Reads the flag stored on the group row itself, not on a member row as isUserGroupOwner does.
   */
  public boolean isGroupOwner(String gid) {
    if (db == null) {
      db = getDb();
    }
    Cursor cursor = db.rawQuery("SELECT * FROM groups WHERE isGroupOwner = 'true' AND gid = ?",
        new String[]{String.valueOf(gid)});

    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      if (cursor.getString(cursor.getColumnIndex("isGroupOwner")).equals("true")) {
        cursor.close();
        return true;
      } else {
        cursor.close();
        return false;
      }
    } else {
      cursor.close();
    }
    return false;
  }

  /**
   * True when at least one groups row carries this gid.
   */
  public boolean groupExistsLocally(String gid) {
    if (db == null) {
      db = getDb();
    }
    Cursor cursor = db.rawQuery("SELECT * FROM groups WHERE gid = ?", new String[]{String.valueOf(gid)});

    if (cursor.getCount() > 0) {
      cursor.close();
      return true;
    } else {
      cursor.close();
    }
    return false;
  }

  public boolean isGroupAdmin(String gid) {
    if (db == null) {
      db = getDb();
    }
    Cursor cursor = db.rawQuery("SELECT * FROM groups WHERE isGroupAdmin = 'true' AND gid = ?",
        new String[]{String.valueOf(gid)});

    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      if (cursor.getString(cursor.getColumnIndex("isGroupAdmin")).equals("true")) {
        cursor.close();
        return true;
      } else {
        cursor.close();
        return false;
      }
    } else {
      cursor.close();
    }
    return false;
  }

  /**
   * True whenever the user has any row for that group; no status or lastUpdate value is checked.
   */
  public boolean isOnline(String uid, String gid) {
    if (db == null) {
      db = getDb();
    }
    Cursor cursor = db.rawQuery("SELECT * FROM groupUsers WHERE gid = ? AND uid = ?",
        new String[]{String.valueOf(gid), String.valueOf(uid)});

    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      cursor.close();
      return true;
    } else {
      cursor.close();
    }
    return false;
  }

  /**
   * Counts all rows of groups; an empty table gives 0.
   */
  public int getGroupCount() {
    if (db == null) {
      db = getDb();
    }
    int ret;
    Cursor c = db.rawQuery("SELECT * FROM groups", null);
    ret = c.getCount();
    c.close();
    return ret;
  }

  /**
   * Returns the stored status text of the first matching row, or null when gid is unknown.
   */
  public String getGroupStatus(String gid) {
    String ret = null;
    if (db == null) {
      db = getDb();
    }
    Cursor c = db.rawQuery("SELECT * FROM groups WHERE gid = ?", new String[]{String.valueOf(gid)});
    if (c.getCount() > 0) {
      c.moveToFirst();
      ret = c.getString(c.getColumnIndex("status"));
      c.close();
    } else {
      c.close();
      ret = null;
    }
    return ret;
  }

  /**
   * Returns null when no row matches. If a JSONException occurs, the object keeps only the keys
   * put before it.
   */
  public JSONObject getGroupInfo(String gid) {
    JSONObject ret = new JSONObject();
    if (db == null) {
      db = getDb();
    }
    Cursor c = db.rawQuery("SELECT * FROM groups WHERE gid = ?", new String[]{String.valueOf(gid)});
    if (c.getCount() > 0) {
      c.moveToFirst();
      try {
        ret.put("groupName", c.getString(c.getColumnIndex("groupName")));
        ret.put("groupDesc", c.getString(c.getColumnIndex("groupDesc")));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else {
      ret = null;
    }
    c.close();
    return ret;
  }

  /**
   * Get current group that the user is interacting with in the run screen.
   */
  public DSGroup getSelectedGroup() {
    DSGroup g;

		/*
		 * Here we try to check if the user is in a current session.
		 * If the user does not have a current group, then return null
		 * */
    // Query group table for the current group and get data from it
    Cursor c = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
    // Uses db without opening it, so another method must have opened the handle first. If several
    // rows are marked current, the first one returned is used.
    c.moveToFirst();
    if (c.getCount() > 0) {
      g = new DSGroup(c.getString(c.getColumnIndex("gid")),
          c.getString(c.getColumnIndex("groupName")));
      c.close();
      Log.d("DSGroupManager", "group selected");
      return g;
    } else {
      // Apparently this user is not currently tracking from any group
      // Leave a note and return null
      c.close();
      Log.d("DSGroupManager", "no group selected");
      return null;
    }
  }

  /**
   * Takes the first row of getOnlineGroupList in the order SQLite returns them, or null when no
   * group has status '1'.
   */
  public DSGroup getFirstOnlineGroupIfPossible() {
    List<DSGroup> groups = getOnlineGroupList();
    if (groups != null && !groups.isEmpty())
      return groups.get(0);
    else
      return null;
  }

  public DSGroup setSelectedGroup(String gid) {
    DSGroup g = null;

    // Reset all selected groups so that only one is selected
    db.execSQL("UPDATE groups SET isCurrentGroup = 'false'");

    // Mark the given group as the current one and read it back
    db.execSQL("UPDATE groups SET isCurrentGroup = 'true' WHERE gid = ?", new Object[]{String.valueOf(gid)});
    g = getSelectedGroup();
    return g;
  }

  /**
   * Lists groups whose status text is '1', or returns null rather than an empty list when none
   * match. Like getSelectedGroup, it uses db without opening it.
   */
  public List<DSGroup> getOnlineGroupList() {
    Cursor cursor = db.rawQuery("SELECT * FROM groups WHERE status = '1'", null);
    cursor.moveToFirst();
    List<DSGroup> glist = new ArrayList<DSGroup>();

    if (cursor.getCount() > 0) {
      do {
        DSGroup g = new DSGroup(cursor.getString(cursor.getColumnIndex("gid")),
            cursor.getString(cursor.getColumnIndex("groupName")));
        glist.add(g);
      } while (cursor.moveToNext());
      cursor.close();
      return glist;
    } else {
      cursor.close();
    }
    return null;
  }

  /**
   * Lists every group as gid and name, or returns null when the table is empty; db must already be
   * open.
   */
  public List<DSGroup> getGroupList() {
    Cursor cursor = db.rawQuery("SELECT * FROM groups", null);
    cursor.moveToFirst();
    List<DSGroup> glist = new ArrayList<DSGroup>();

    if (cursor.getCount() > 0) {
      do {
        DSGroup g = new DSGroup(cursor.getString(cursor.getColumnIndex("gid")),
            cursor.getString(cursor.getColumnIndex("groupName")));
        glist.add(g);
      } while (cursor.moveToNext());
      cursor.close();
      return glist;
    } else {
      cursor.close();
    }
    return null;
  }
}
