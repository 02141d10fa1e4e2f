/*
 * Decodes an image file, scales it to 76 by 76 pixels and hands it with the caller's tag to a
 * listener, or hands null when the file is a directory or not an image. The work is posted to a
 * Handler on the calling thread's Looper, so it runs later on that same thread, and the listener
 * may be set after asyncLoad as long as it is set before the post runs.
 */
package io.cynolin.android.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DSAsyncAvatarLoader {

    private File mFile;
    private String tag;

    private OnLoadAvatarThreadDoneListener listener;

    public DSAsyncAvatarLoader (File f, String outTag) {
        this.mFile = f;
        this.tag = outTag;
    }

    public void asyncLoad () {

        Handler avaLoad = new Handler();
        avaLoad.post(new Runnable() {
            @Override
            public void run() {

                try {
                    if (!mFile.isDirectory()) {
                        FileInputStream inputStream = new FileInputStream(mFile);
                        Bitmap bm = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        if (listener != null) {
                            if (bm != null) {
                                listener.onLoadAvatarThreadDone(Bitmap.createScaledBitmap(bm, 76, 76, true), tag);
                            } else {
                                listener.onLoadAvatarThreadDone(null, tag);
                            }
                        }
                    } else {
                        // This path calls the listener without a null check, so one must be set.
                        listener.onLoadAvatarThreadDone(null, tag);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public void setOnLoadAvatarThreadDoneListener (OnLoadAvatarThreadDoneListener listener) {

        this.listener = listener;

    }

}
