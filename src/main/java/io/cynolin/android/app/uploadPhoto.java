package io.cynolin.android.app;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.IOException;

/**
 * Uploads the profile photo (DSAPIClient.uploadImage, action uploadPhoto) off the main thread and
 * tells the listener once it ended.
 */
public class uploadPhoto extends AsyncTask<Void, Void, Void> {

    private final Bitmap photo;
    private OnUploadPhotoDoneListener listener;

    public uploadPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public void setOnUploadPhotoDoneListener(OnUploadPhotoDoneListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            client.uploadImage("uploadPhoto", "file", photo);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (listener != null) {
            listener.onUploadPhotoDone();
        }
    }
}
