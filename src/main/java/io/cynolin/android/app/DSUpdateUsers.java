/*
 * Brings the stored online-member list for one group in line with a server response. The
 * constructor keeps the response and group id and gets the database from the DSGroupManagerDb
 * singleton. run marks the group's users view busy, snapshots the stored uids through
 * getOnlineUsers, then inserts or updates one row per member in the response and sets each
 * member's admin and owner flags. Finally it deletes the stored rows whose uids were absent from
 * the response. Two maps carry state between these steps: uids stored before the sync and uids
 * seen in this response.
 */
package io.cynolin.android.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSUpdateUsers {
	JSONObject json;
	String gid;
	DSGroupManagerDb gm_db;
	SQLiteDatabase db;
	/**
	 * Filled by getOnlineUsers. Only the keys are read, and each value is "online". A key is
	 * removed when its row is deleted at the end of run.
	 */
	HashMap<String, String> previousOnlineUsersTable = new HashMap<String, String>();
	/**
	 * Keys are uids seen in the current response, and each value equals its key.
	 */
	HashMap<String, String> currentOnlineUsersTable = new HashMap<String, String>();
	public DSUpdateUsers(JSONObject incomingData, String _gid)
	{
		json = incomingData;
		gid = _gid;
		gm_db = DSGroupManagerDb.getInstance();
		
		try {
			db = gm_db.getDb();
		} catch (SQLiteException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		
	}
	
	public void run()
	{
		try
		{
			// The flag is set back to 'false' in the finally block, so it is reset even when a
			// JSONException stops parsing.
			db.execSQL("UPDATE groups SET isUsersViewBusy = 'true' WHERE gid = ?", new Object[] { String.valueOf(gid) });
			// The response is nested: the outer "result" must be "true", then "data" holds a JSON
			// string that is parsed again, and its own "result" and "groups" are read. Any other
			// result leaves onlineUsers untouched.
			if (json.getString("result").equals("true"))
			{
				JSONObject json_data = new JSONObject(json.getString("data"));
				if (json_data.getString("result").equals("true"))
				{
					// The snapshot is taken before the loop inserts rows, so newly inserted
					// members are not mistaken for existing ones.
					getOnlineUsers();
					JSONArray members = new JSONArray(json_data.getString("groups")); 
					//Insert or update every member in the onlineUsers table
					for (int i = 0; i < members.length(); i++)
					{
						JSONObject rowData = members.getJSONObject(i);
						// Every member refreshes the uid cache with its name and avatar hash,
						// whether or not its row is inserted.
						gm_db.updateUidCache(rowData.getString("uid"), rowData.getString("fullname"), rowData.getString("avatarHash"));
						// A member without "bearing" is stored with bearing "0".
						String bearing = "0";
						if (rowData.has("bearing"))bearing = rowData.getString("bearing");
						//If user is not already in the online users table add them.
						if (previousOnlineUsersTable.get(rowData.getString("uid")) == null)
						{
							currentOnlineUsersTable.put(rowData.getString("uid"), rowData.getString("uid"));
							// Only qap members store a qapId. When "qapid" is absent,
							// String.valueOf on the null reference stores the text "null".
							if (rowData.getString("qap").equals("true"))
							{
								//Check if the user has already been added to the onlineUsers table so that we don't accidently add the same user twice
								if (!isUserAlreadyRegistered(rowData.getString("uid"), gid)) {
									String qapId = null;
									if (rowData.has("qapid"))
									{
										qapId = rowData.getString("qapid");
									}
									
									db.execSQL("INSERT INTO onlineUsers (gid,uid,fullName,avatarHash, markerColor, latitude,longitude,lastUpdate,qap,qapId,bearing)" +
											"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
											new Object[] { String.valueOf(gid), rowData.getString("uid"), rowData.getString("fullname"), rowData.getString("avatarHash"), rowData.getString("markerColor"), rowData.getString("lat"), rowData.getString("lng"), rowData.getString("lastUpdate"), rowData.getString("qap"), String.valueOf(qapId), bearing });
								}
								
								
							}
							else {
								boolean isUserAlreadyRegistered = isUserAlreadyRegistered(rowData.getString("uid"), gid);
								if (!isUserAlreadyRegistered) {
									db.execSQL("INSERT INTO onlineUsers (gid,uid,fullName,avatarHash, markerColor, latitude,longitude,lastUpdate,qap,bearing)" +
											"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
											new Object[] { String.valueOf(gid), rowData.getString("uid"), rowData.getString("fullname"), rowData.getString("avatarHash"), rowData.getString("markerColor"), rowData.getString("lat"), rowData.getString("lng"), rowData.getString("lastUpdate"), rowData.getString("qap"), bearing });
								}
							}
						}
						//there is already a user in our onlineUsers table so update entry
						else {
							//we add every user currently in the group into a map structure and then at the end remove any lingering users that have left the group.
							currentOnlineUsersTable.put(rowData.getString("uid"), rowData.getString("uid"));
							if (rowData.getString("qap").equals("true"))
							{
								// Here "qapid" must be present. Otherwise getString throws, and
								// the rest of the members and the removal step are skipped.
								db.execSQL("UPDATE onlineUsers SET fullName= ?, avatarHash = ?, latitude = ?, longitude = ?, lastUpdate = ?, qap = ?, qapId = ?, markerColor = ?, bearing = ? WHERE uid = ? AND gid = ?;",
										new Object[] { rowData.getString("fullname"), rowData.getString("avatarHash"), rowData.getString("lat"), rowData.getString("lng"), rowData.getString("lastUpdate"), rowData.getString("qap"), rowData.getString("qapid"), rowData.getString("markerColor"), bearing, rowData.getString("uid"), String.valueOf(gid) });
							}
							else {
								// The non-qap update leaves qapId as it was.
								db.execSQL("UPDATE onlineUsers SET fullName= ?, avatarHash = ?, latitude = ?, longitude = ?, lastUpdate = ?, markerColor = ?, bearing = ?, qap = ? WHERE uid = ? AND gid = ?;",
										new Object[] { rowData.getString("fullname"), rowData.getString("avatarHash"), rowData.getString("lat"), rowData.getString("lng"), rowData.getString("lastUpdate"), rowData.getString("markerColor"), bearing, rowData.getString("qap"), rowData.getString("uid"), String.valueOf(gid) });
							}
							
						}
						
						//Update the role for each user in onlineUsers if it has already been set or is currently set.
						if (rowData.getString("type").equals("u"))
						{
							//If user is role user set user as non admin and non owner.
							db.execSQL("UPDATE onlineUsers SET isAdmin = 'false', isOwner = 'false' WHERE gid = ? AND uid = ?", new Object[] { String.valueOf(gid), rowData.getString("uid") });
						}
						else {
							// "u" clears both flags, "a" sets admin only, and "o" sets both. Any
							// other type leaves the flags unchanged.
							if (rowData.getString("type").equals("a"))
							{
								db.execSQL("UPDATE onlineUsers SET isAdmin = 'true', isOwner = 'false' WHERE gid = ? AND uid = ?", new Object[] { String.valueOf(gid), rowData.getString("uid") });
							}
							else if (rowData.getString("type").equals("o"))
							{
								db.execSQL("UPDATE onlineUsers SET isAdmin = 'true', isOwner = 'true' WHERE gid = ? AND uid = ?", new Object[] { String.valueOf(gid), rowData.getString("uid") });
							}
						}

					}
					
					//Remove all users in onlineUsers table which have left group.
					HashMap<String, String> temp = new HashMap<String, String>(previousOnlineUsersTable);
					// Iterates over a copy because entries are removed from
					// previousOnlineUsersTable inside the loop. Example: stored {A, B} and
					// response {B, C} delete A and insert C.
					for (Map.Entry<String, String> entry : temp.entrySet())
					{
						
						String userUid = entry.getKey().toString();
						if (currentOnlineUsersTable.get(userUid)== null)
						{
							db.execSQL("DELETE FROM onlineUsers WHERE uid = ? AND gid = ?", new Object[] { userUid, String.valueOf(gid) });
							previousOnlineUsersTable.remove(userUid);
						}
					}
				}

			}
			
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		} 
		finally{
			db.execSQL("UPDATE groups SET isUsersViewBusy = 'false' WHERE gid = ?", new Object[] { String.valueOf(gid) });
		}
	}
	
	/**
	 * Adds every uid stored for this group to previousOnlineUsersTable. The count check keeps an
	 * empty result set from being read.
	 */
	private void getOnlineUsers()
	{
		Cursor cursor = db.rawQuery("SELECT * FROM onlineUsers WHERE gid = ?", new String[] { String.valueOf(gid) });

		cursor.moveToFirst();
		if (cursor.getCount() > 0) {
			do
			{
				previousOnlineUsersTable.put(cursor.getString(cursor.getColumnIndex("uid")), "online");
			}
			while(cursor.moveToNext());
		}
		cursor.close();
	}
	
	/**
	 * Returns true when any row exists for the gid and uid pair, and false after a debug log
	 * otherwise. The cursor is closed before every return.
	 */
	private boolean isUserAlreadyRegistered(String uid, String gid)
	{
		Cursor cursor = db.rawQuery("SELECT * FROM onlineUsers WHERE gid = ? AND uid = ?", new String[] { String.valueOf(gid), String.valueOf(uid) });

		cursor.moveToFirst();
		if (cursor.getCount() > 0) {
			if (cursor.getString(cursor.getColumnIndex("uid")).equals(uid))
			{
				cursor.close();
				return true;
			}
			else {
				cursor.close();
				return true;
			}

		}
		Log.d("DSUpdateUsers", "Empty resultset, closing cursors.");
		cursor.close();
		return false;
	}

}
