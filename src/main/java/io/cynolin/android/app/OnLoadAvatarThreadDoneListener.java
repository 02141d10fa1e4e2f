package io.cynolin.android.app;

import android.graphics.Bitmap;

/**
 * Receives the avatar DSAsyncAvatarLoader decoded (null when the file held none) and the caller's tag.
 */
public interface OnLoadAvatarThreadDoneListener {
    void onLoadAvatarThreadDone(Bitmap bitmap, String tag);
}
