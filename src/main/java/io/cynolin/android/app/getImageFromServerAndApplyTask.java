package io.cynolin.android.app;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

/**
 * Downloads the avatar with the given hash (action getAvatar) into a file named by the hash in the
 * given folder; the listener gets "OK" when the file was written, else "ERROR".
 */
public class getImageFromServerAndApplyTask extends AsyncTask<Void, Void, String> {

    private final File folder;
    private final String avatarHash;
    private OnGetImageFromServerAndApplyTaskListener listener;

    public getImageFromServerAndApplyTask(File folder, String avatarHash) {
        this.folder = folder;
        this.avatarHash = avatarHash;
    }

    public void setGetImageFromServerAndApplyTaskListener(OnGetImageFromServerAndApplyTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            return client.downloadImage("getAvatar", avatarHash, new File(folder, avatarHash)) ? "OK" : "ERROR";
        } catch (IOException e) {
            e.printStackTrace();
            return "ERROR";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null) {
            listener.onGetImageFromServerAndApplyTask(result);
        }
    }
}
