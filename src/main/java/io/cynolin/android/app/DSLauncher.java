/*
 * Chooses which group the main screen opens with, then starts DSMainAct. Callers set the target
 * through prepare, launchWithIntent or launchWithLastGroup, and the last two end in start. A
 * forwarded intent has only its known extras copied. A group id is marked in the local groups
 * table as the only current one. With neither, the group list is refreshed by
 * DSUpdateGroupsListTask and the first group with status 1 is picked. gid, toFollow, followUid and
 * outIntent hold the state shared between these calls, and mContext is unwrapped to an Activity
 * for starting screens.
 */
package io.cynolin.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class DSLauncher {
    Context mContext;
    DSGroupManagerDb gmdb;
    SQLiteDatabase db;
    String gid;
    /**
     * Compared as text; only the exact string "true" adds the toFollow extra.
     */
    String toFollow = "false";
    String followUid;
    Intent outIntent;

    public DSLauncher(Context ctx) {
        mContext = ctx;
        gmdb = DSGroupManagerDb.getInstance();
        db = gmdb.getDb();
    }

    /**
     * When no row is marked current, gid keeps whatever prepare set, and if that is null, start
     * takes the refresh path.
     */
    public void launchWithLastGroup() throws InterruptedException {
        String lastGroup = getLastGroup();
        if (lastGroup != null) {
            gid = lastGroup;
            start();
        }
        else {
            start();
        }
    }

    public void launchWithIntent(Intent intent) throws InterruptedException {
        outIntent = intent;
        start();
    }

    public void prepare(String gid) {
        this.gid = gid;
    }

    public void prepare(String gid, String toFollow, String followUid) {
        this.gid = gid;
        this.toFollow = toFollow;
        this.followUid = followUid;
    }

    public void start() throws InterruptedException {
        Intent intent = new Intent(getActivity(), DSMainAct.class);
        // A forwarded intent wins over any gid. Only setCurrentGid, groupName, goToActivity and
        // showAds are copied, with showAds read as a boolean defaulting to false, and the database
        // is not touched.
        if (outIntent != null) {
            Intent newIntent = new Intent(getActivity(), DSMainAct.class);
            if(outIntent.hasExtra("setCurrentGid")) {
                newIntent.putExtra("setCurrentGid", outIntent.getStringExtra("setCurrentGid"));
            }
            if(outIntent.hasExtra("groupName")) {
                newIntent.putExtra("groupName", outIntent.getStringExtra("groupName"));
            }
            if(outIntent.hasExtra("goToActivity")) {
                newIntent.putExtra("goToActivity", outIntent.getStringExtra("goToActivity"));
            }
            if(outIntent.hasExtra("showAds")) {
                newIntent.putExtra("showAds", outIntent.getBooleanExtra("showAds", false));
            }
            newIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getActivity().startActivity(newIntent);
        }
        else {
            if (gid != null) {
                // Clearing the other rows first and then setting this one leaves only rows with
                // this gid marked 'true'.
                db.execSQL("UPDATE groups SET isCurrentGroup = 'false' WHERE gid != ?", new Object[]{gid});
                db.execSQL("UPDATE groups SET isCurrentGroup = 'true' WHERE gid = ?", new Object[]{gid});
                intent.putExtra("setCurrentGid", gid);
                // getGroupName returns null for an id not in the table, so this extra can be null.
                intent.putExtra("groupName", getGroupName(gid));
                if (toFollow.equals("true")) {
                    intent.putExtra("toFollow", "true");
                }
                if (followUid != null) {
                    intent.putExtra("followUid", followUid);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // getActivity at the top of start has already unwrapped mContext, so this starts
                // from that same Activity.
                mContext.startActivity(intent);
            } else {
                DSUpdateGroupsListTask groupsListTask = new DSUpdateGroupsListTask();
                groupsListTask.setOnGetGroupsTaskListener(new DSUpdateGroupsTaskListener() {
                    @Override
                    public void onGetGroupsTask(JSONObject result) {
                        String nextIntent = "";
                        String gName = "";
                        String gidNext = "";
                        // The refresh result itself is not read; the choice comes from the local
                        // table once the task has finished.
                        Cursor cursor = db.rawQuery("SELECT gid, groupName FROM groups WHERE status = 1", null);
                        try {
                            cursor.moveToFirst();
                            // The loop breaks after one row, so only the first status-1 row is
                            // used, and only that row is updated here.
                            if (cursor.getCount() > 0) {
                                while (!cursor.isAfterLast()) {
                                    gName = cursor.getString(cursor.getColumnIndex("groupName"));
                                    gidNext = cursor.getString(cursor.getColumnIndex("gid"));
                                    break;
                                }
                                db.execSQL("UPDATE groups SET isCurrentGroup = 'true' WHERE gid = ?", new Object[]{gidNext});
                                nextIntent = "startWithGroup";
                            } else if (cursor.getCount() == 0) {
                                // When no group has status 1, any stored group means the main
                                // screen gets an offlineOnAllGroups warning; an empty table gives
                                // noGroupsFound, which adds no extras.
                                Cursor cursorNew = db.rawQuery("SELECT gid, groupName FROM groups", null);
                                if (cursorNew.getCount() > 0) {
                                    cursorNew.close();
                                    nextIntent = "offlineOnAllGroups";
                                } else if (cursorNew.getCount() == 0) {
                                    cursorNew.close();
                                    nextIntent = "noGroupsFound";
                                }
                            }
                        } catch (Throwable e) {
                            cursor.close();
                            // still open the main screen before passing the error on
                            Intent fallbackIntent = new Intent(getActivity(), DSMainAct.class);
                            fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            getActivity().startActivity(fallbackIntent);
                            throw e;
                        }
                        cursor.close();
                        // For example, rows (g1, status 0) and (g2, status 1) give setCurrentGid
                        // g2 with its name. An empty table reaches here with nextIntent
                        // "noGroupsFound", so neither branch adds anything.
                        if (nextIntent.equals("startWithGroup")) {
                            intent.putExtra("setCurrentGid", gidNext);
                            intent.putExtra("groupName", gName);
                        }
                        if (nextIntent.equals("offlineOnAllGroups")) {
                            intent.putExtra("hasWarning", "offlineOnAllGroups");
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        getActivity().startActivity(intent);
                    }
                });
                groupsListTask.execute();
            }
        }

    }

    public String getGroupName(String gid) {
        // Returns the first matching row's groupName, or null when no row has this gid; the
        // finally closes the cursor only if a branch has not already done so.
        Cursor cursor = db.rawQuery("SELECT groupName FROM groups WHERE gid = ?", new String[]{String.valueOf(gid)});
        try {
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                String gName = "";
                while (!cursor.isAfterLast()) {
                    gName = cursor.getString(cursor.getColumnIndex("groupName"));
                    break;
                }
                cursor.close();
                return gName;
            } else {
                cursor.close();
                return null;
            }
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public String getLastGroup() {
        // Gives the gid of the first row marked current, or null when none is.
        Cursor cursor = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
        try {
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                String gidExtracted = "";
                while (!cursor.isAfterLast()) {
                    gidExtracted = cursor.getString(cursor.getColumnIndex("gid"));
                    break;
                }
                cursor.close();
                return gidExtracted;
            } else {
                cursor.close();
                return null;
            }
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private Activity getActivity() {
        // Walks base contexts until an Activity is found, overwriting mContext at each step so
        // later calls use the Activity; a chain that ends in a context which is not a wrapper
        // returns null.
        while (mContext instanceof ContextWrapper) {
            if (mContext instanceof Activity) {
                return (Activity)mContext;
            }
            mContext = ((ContextWrapper)mContext).getBaseContext();
        }
        return null;
    }
}
