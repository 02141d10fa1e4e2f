/*
 * Keeps a table of avatar hashes in step with files of the same names in the app files directory.
 * getFile starts a background download for a hash and records it, and isRegistered reports whether
 * a hash has a row and a non-empty file, deleting the rows of hashes whose file is missing or
 * empty. One writable database is opened in the constructor and used by both.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.RejectedExecutionException;

public class DSAvatarHashesManager {

    DSAvatarHashesDb avadb;
    SQLiteDatabase db;
    Context mContext;
    getImageFromServerAndApplyTask getTask;

    public DSAvatarHashesManager (Context ctx) {

        this.mContext = ctx;

        this.avadb = new DSAvatarHashesDb();

        if (this.avadb != null) {
            this.db = avadb.getWritableDatabase();
        }

    }

    public boolean isRegistered (String hash) {

        if (this.db != null) {

            Cursor c = this.db.rawQuery("SELECT * FROM avatarHashes WHERE hash = ?", new String[] { hash });
            // getFile inserts a row on every call, so a hash can have several rows; each DELETE
            // removes all of them.
            if (c.getCount() > 0) {
                if (fileExists(hash)) {

                    File f = new File (mContext.getApplicationContext().getFilesDir(), hash);
                    try {
                        InputStream inputStream = new FileInputStream(f);
                        // available() returning 0 on a fresh stream is taken as an empty file.
                        if (inputStream.available() == 0) {
                            // Run delete query
                            this.db.execSQL("DELETE FROM avatarHashes WHERE hash = ?", new Object[] { hash });
                            inputStream.close();
                            c.close();
                            return false;
                        }

                        inputStream.close();

                    } catch (FileNotFoundException e) {

                        this.db.execSQL("DELETE FROM avatarHashes WHERE hash = ?", new Object[] { hash });
                        c.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        c.close();
                    }
                    c.close();
                    return true;
                } else {
                    this.db.execSQL("DELETE FROM avatarHashes WHERE hash = ?", new Object[] { hash });
                    c.close();
                    return false;
                }
            } else {
                c.close();
                return false;
            }
        }

        return false;

    }

    public boolean fileExists (String filename) {

        if (filename == null) {
            return false;
        } else {
            File f = new File(mContext.getFilesDir(), filename);
            return f.exists();
        }

    }

    public void getFile (String hash) {

        // A freshly built task is PENDING, so the status check always passes and each call starts
        // a new download.
        getTask = new getImageFromServerAndApplyTask(mContext.getFilesDir(), hash);
        if (getTask.getStatus() != AsyncTask.Status.RUNNING) {
            try {
                // THREAD_POOL_EXECUTOR lets downloads run in parallel instead of one at a time on
                // the default serial executor.
                getTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (RejectedExecutionException e) {

            }

            if (this.db != null) {
                // The row is written right after queuing, before the download ends, and also when
                // the executor rejected the task.
                this.db.execSQL("INSERT INTO avatarHashes (hash) VALUES (?)", new Object[] { hash });
            }
        }
    }
}
