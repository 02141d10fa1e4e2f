/*
 * Keeps one session key in the file sess.ctl under the app's files directory, with a cached copy
 * in memory. getInstance creates the shared instance lazily. The constructor waits for the app
 * context, then either creates the file holding "NO_KEY" or reads the key from it. setSessionKey
 * updates both copies, while isSessionValid checks only the cached one. destroy drops the shared
 * instance, so the next getInstance reads the file again.
 */
package io.cynolin.android.app;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class DSsessionManager {

    private String sessionKey;
    private File sessFile;
    private static DSsessionManager mInstance = null;

    public DSsessionManager() {

        if (sessFile == null) {
            DSContextWaiter.waitForAppContextToBeAvailable();

            String sessControlFile = CynoLin.getAppContext().getFilesDir() + "/sess.ctl";
            Log.d("DSsessionManager","Session control file: " + CynoLin.getAppContext().getFilesDir() + "/sess.ctl");
            sessFile = new File(sessControlFile);
            if (!sessFile.exists()) {
                try {
                    sessFile.createNewFile();
                    writeSessFile("NO_KEY");
                    sessionKey = "NO_KEY";
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                sessionKey = getSessionKey();
            }
        } else {
            sessionKey = getSessionKey();
        }
    }

    public void destroy() {
        mInstance = null;
    }

    public static DSsessionManager getInstance() {
        if(mInstance == null) {
            mInstance = new DSsessionManager();
        }
        return mInstance;
    }

    public String getSessionKey() {
        return readSessFile();
    }

    /**
     * Valid means the cached key is neither null nor "NO_KEY"; a failed file read leaves it null.
     */
    public boolean isSessionValid() {
        if (sessionKey != null && !sessionKey.equals("NO_KEY")) {
            return true;
        } else {
            if (sessionKey != null) {
                Log.d("DSsessionManager","ERROR: " + sessionKey);
            }
            return false;
        }
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        writeSessFile(sessionKey);
    }

    /**
     * Lines are joined with no separator, so a file with several lines becomes one string; null is
     * returned when the read fails.
     */
    public String readSessFile() {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(sessFile));
            String line;
            StringBuilder sessString = new StringBuilder();
            while ((line = br.readLine()) != null) {
                sessString.append(line);
            }
            br.close();
            return sessString.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The file is deleted and created again before writing, and the text is encoded with the
     * platform's default charset.
     */
    public void writeSessFile(String sess) {
        FileOutputStream out;
        try {
            sessFile.delete();
            sessFile.createNewFile();
            out = new FileOutputStream(sessFile);
            out.write(sess.getBytes());
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
