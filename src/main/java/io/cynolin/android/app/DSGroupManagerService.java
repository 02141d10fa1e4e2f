/*
 * Background service that, on creation, reads the current group from the local group database and
 * starts two repeating timers for it. The online-users task runs every 3 seconds, and the POI task
 * runs first after 3 seconds, then every 60 seconds. The service marks itself running in the
 * service table on create and not running on destroy, where both timers and their tasks are
 * cancelled. When no group is marked current, nothing is scheduled. Binding returns null.
 */
package io.cynolin.android.app;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;

public class DSGroupManagerService extends Service {

  DSSvcTable services = DSSvcTable.getInstance();

  DSsessionManager sm;

  DSGroupManagerDb gmdb;
  SQLiteDatabase db;

  int gid;

  getOnlineUsersTask goTask;
  Timer onlineUsersScheduler;

  getPOITimer poiTimer;
  Timer poiScheduler;

  getOnlineUsersTimer gos;

  @Override
  public void onCreate() {

    Log.d("DSGroupManagerService", "Service started. Looking for current active group...");

    services.setServiceRunning("DSGroupManagerService");

    gmdb = DSGroupManagerDb.getInstance();

    sm = DSsessionManager.getInstance();

    // Look up the current active group
    db = gmdb.getDb();

    // Same current-group query as DSGroupManagerDb.getSelectedGroup, run directly on the handle
    // from getDb.
    Cursor c = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
    c.moveToFirst();

    if (c.getCount() > 0) {
      // A current group exists
      Log.d("DSGroupManagerService", "Current active group: " + c.getString(c.getColumnIndex("gid")));

      // Note current active gid
      gid = Integer.parseInt(c.getString(c.getColumnIndex("gid")));

      // Setup async task
      goTask = new getOnlineUsersTask(String.valueOf(gid));

      // Setup timers and schedule them every 3 seconds
      // getOnlineUsers
      if (gos == null) {
        gos = new getOnlineUsersTimer(this, String.valueOf(gid));
      } else {
        // A TimerTask cannot be scheduled again once cancelled, so a new one is built for the
        // current gid.
        gos.cancel();
        gos = new getOnlineUsersTimer(this, String.valueOf(gid));
      }

      if (onlineUsersScheduler == null) {
        onlineUsersScheduler = new Timer();
        onlineUsersScheduler.schedule(gos, 3000, 3000);
      } else {
        // A cancelled Timer rejects new tasks, so it is replaced by a fresh Timer instead of being
        // reused.
        onlineUsersScheduler.cancel();
        onlineUsersScheduler = new Timer();
        onlineUsersScheduler.schedule(gos, 3000, 3000);
      }

      // Similar arrangements for POI timer
      if (poiTimer == null) {
        poiTimer = new getPOITimer(String.valueOf(gid));
      } else {
        // Cancel the old one
        poiTimer.cancel();
        poiTimer = new getPOITimer(String.valueOf(gid));
      }

      if (poiScheduler == null) {
        poiScheduler = new Timer();
        poiScheduler.schedule(poiTimer, 3000, 60000);
      } else {
        poiScheduler.cancel();
        poiScheduler = new Timer();
        poiScheduler.schedule(poiTimer, 3000, 60000);
      }

    }
    c.close();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onDestroy() {
    services.setServiceNotRunning("DSGroupManagerService");

    // Cancelling the Timers stops future runs, and the task cancels stop any pending executions of
    // those tasks.
    if (onlineUsersScheduler != null) {
      onlineUsersScheduler.cancel();
    }

    if (poiScheduler != null) {
      poiScheduler.cancel();
    }

    if (poiTimer != null) {
      poiTimer.cancel();
    }

    if (gos != null) {
      gos.cancel();
    }
  }
}
