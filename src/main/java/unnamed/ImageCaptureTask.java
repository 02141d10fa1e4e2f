/*
 * Background task that loads a bitmap either from the host's camera image file or from an image
 * URI carried by the intent. On the UI thread it compresses that bitmap to JPEG bytes for the zone
 * alert fragment and then dismisses the callback's dialog. If the host has been collected, or
 * loading throws, the result keeps a null bitmap.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import io.cynolin.android.app.presentation.zoneAlertCreate.ZoneAlertCreateFragment;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

public final class ImageCaptureTask extends AsyncTask<Intent, Void, ImageResult> {
    public WeakReference<ImageCaptureHost> activityRef;
    public HolderRef callback;
    public WeakReference<ImageCapturePresenter> presenterRef;

    @Override
    public final ImageResult doInBackground(final Intent[] array) {
        final ImageResult imageResult = new ImageResult();
        final ImageCaptureHost imageCaptureHost = this.activityRef.get();
        if (imageCaptureHost == null) {
            return imageResult;
        }
        try {
            // Only the first intent is used. A null intent counts as a camera capture.
            final Intent intent = array[0];
            // Camera capture unless the intent carries a picked image of its own.
            final boolean from_FILE_KEY = intent == null || intent.getData() == null || (intent.getData().toString().contains(imageCaptureHost.getImageFile().toString()) || intent.getData().toString().toString().contains("to_be_replaced"));
            final AppCompatActivity activity = imageCaptureHost.activity;
            final ChannelHolder imageCacheRequest = new ChannelHolder(6, false);
            imageCacheRequest.activity = activity;
            imageCacheRequest.presenter = this.presenterRef.get();
            imageCacheRequest.source = (from_FILE_KEY ? ImageSource.CAMERA : ImageSource.GALLERY);
            // For a camera capture the file is turned into a URI with Uri.fromFile. Otherwise the
            // intent's own data URI is loaded.
            imageCacheRequest.uri = (from_FILE_KEY ? Uri.fromFile(imageCaptureHost.getImageFile()) : intent.getData());
            imageCacheRequest.prepare();
            imageResult.bitmap = imageCacheRequest.loadBitmap();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return imageResult;
    }

    @Override
    public final void onPostExecute(final ImageResult imageResult) {
        if (this.callback != null) {
            // The target must be a ZoneAlertFragmentHolder, or this cast throws.
            final ZoneAlertFragmentHolder callback = (ZoneAlertFragmentHolder) this.callback.target;
            final FragmentHolder z = callback.fragmentHolder;
            if (z != null && imageResult.bitmap != null) {
                final ZoneAlertCreateFragment fragment = z.fragment;
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG quality 80 on the 0–100 scale. The bytes replace the fragment's photoBytes
                // before its previews are redrawn.
                imageResult.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                fragment.photoBytes = stream.toByteArray();
                fragment.updatePreviews();
            }
            // Runs whether or not a bitmap arrived, so the dialog closes even after a failed load.
            callback.dismissAllowingStateLoss();
        }
    }
}
