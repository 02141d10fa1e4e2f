/*
 * Background service that drains the shared DSMediaManager queue and shows a notification for the
 * clip being played. A Timer task first runs after 300 ms and then every second. When the queue
 * has items, the manager is idle and no phone call is active, it attaches a callback to the head
 * container and calls playNext. When playback starts, the callback reads uid and gid from the
 * container's extension JSON and calls notifyMedia, which posts an ongoing custom notification
 * with names and an avatar. The timer cancels that notification once the manager is no longer
 * playing. Binding throws UnsupportedOperationException.
 */
package io.cynolin.android.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DSMediaService extends Service {
    private Timer timer;
    /**
     * Field initializers run at construction, before onCreate, so the manager singleton is created
     * or reused here.
     */
    private DSMediaManager mediaManager = DSMediaManager.getInstance();
    private DSConfigManager configManager = DSConfigManager.getInstance(this);
    private final String CHANNEL_ID = "mediaNotifications";
    private final String CHANNEL_NAME = "Drive Social Media Notifications";
    private final int NOTIFICATION_IMPORTANCE = NotificationManager.IMPORTANCE_DEFAULT;

    private NotificationManager nm;
    private NotificationChannel nChannel = null;
    /**
     * A fixed id, so every notify replaces the same notification and cancel removes it.
     */
    private int NOTIFICATION_CODE = 999999;
    private RemoteViews rViews;
    private JSONObject cfgMgr;
    private boolean notificationActive = false;
    /**
     * NotificationChannel exists only from API 26; on older devices nChannel stays null and no
     * channel is created.
     */
    public DSMediaService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           nChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NOTIFICATION_IMPORTANCE);
        }
    }

    @Override
    public void onCreate() {
        timer = new Timer();
        // The task runs on the Timer's single background thread, not the main thread.
        timer.schedule(new serviceTimer(), 300, 1000);
        nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if ( nChannel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(nChannel);
        }
        // One RemoteViews is reused by every notifyMedia call; its texts and image are overwritten
        // each time.
        rViews = new RemoteViews(getPackageName(), R.layout.dsmediaservice_notification);
        super.onCreate();
    }

    /**
     * Returns null if the asset is missing or cannot be decoded; callers pass the result straight
     * to setImageViewBitmap.
     */
    private Bitmap loadFromAsset(String assetname) {

        Bitmap bm = null;
        AssetManager asset = getAssets();
        try (InputStream in = asset.open(assetname)) {
            bm = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bm == null) {
            Log.d("DSMediaService", "Unable to load bitmap from asset: "+assetname);
        } else {
            Log.d("DSMediaService", "Bitmap loaded from asset: "+bm);
        }
        return bm;
    }

    private class serviceTimer extends TimerTask {
        /**
         * Guards against overlapping runs; it is cleared at the end of each run.
         */
        private boolean isBusy = false;
        @Override
        public void run() {
            if (!isBusy) {
                isBusy = true;
            } else {
                Log.d("DSMediaService", "service is busy.");
                return;
            }
            // Random pause of 100 to 599 ms: Math.random() * 500 cast to int gives 0 to 499, plus
            // 100.
            int sleepPeriod = (int)(Math.random() * 500)+100;
            try {
                Thread.sleep(sleepPeriod);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The next clip plays only when the queue is non-empty, the manager is IDLE and the
            // audio mode is not MODE_IN_CALL.
            if (mediaManager != null && !mediaManager.isListEmpty() && DSMediaManager.mediaState == DSMediaState.MEDIA_IS_IDLE && !isCallActive() ) {
                final DSMediaObject mediaObject = mediaManager.getNextItem();
                final DSMediaContainer container = mediaObject.container;

                // The callback is set before playNext so that onPrepared and the manager's timeout
                // task report to it: an error shows a short toast, completion does nothing, and
                // playing posts the notification.
                container.setCallback(new DSMediaCallback() {
                    @Override
                    public void playerIsPlaying(String id, int time) {
                        try {
                            // The extension must be JSON with "uid" and "gid" strings; a null
                            // extension or a missing key is logged and no notification is posted.
                            JSONObject audioExtension = new JSONObject(container.getExtension());
                            notifyMedia(audioExtension.getString("uid"), audioExtension.getString("gid"));
                        } catch (NullPointerException | JSONException npe) {
                            npe.printStackTrace();
                        }
                        Log.d("DSMediaService", "Playing media Id: " + id + ", duration: " + time);
                    }

                    @Override
                    public void playerError(String id) {
                        new DSToast(DSMediaService.this).showToast(getString(R.string.media_toast_error), "short");
                    }
                    @Override
                    public void playerIsCompleted(String id) {}
                });
                // Writes the container back under the same key, which keeps its place, so playNext
                // takes this same entry.
                mediaManager.updateObject(mediaObject.seq, container);
                mediaManager.playNext();
            } else if (notificationActive && DSMediaManager.mediaState != DSMediaState.MEDIA_IS_PLAYING) {
                nm.cancel(NOTIFICATION_CODE);
                notificationActive = false;
            }
            isBusy = false;
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if ( mediaManager != null) {
            mediaManager.destroy();
        }
        configManager = null;
    }
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /*
    This method is called from the playback callback when the device
    starts playing a media object.
     */
    public void notifyMedia(String contactUid, String groupId) {
        String sUidName = DSGroupManagerDb.getInstance().getNameByUid(contactUid);
        String sGidName = DSGroupManagerDb.getInstance().getNameByGid(groupId);
        // Falls back to the raw id with a prefix; for example, uid 42 with no stored name shows
        // "uid_42".
        if (sUidName == null) {
            sUidName = "uid_"+contactUid;
        }
        if (sGidName == null) {
            sGidName = "gid_"+groupId;
        }
        try {
            cfgMgr = configManager.getConfig();
            // Shows the toast only when the config value "showPtt" is the string "true"; a missing
            // key throws JSONException, which is only logged.
            if (cfgMgr.getString("showPtt").equals("true")) {
                new DSPTTToast(this).emmitToast(sUidName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (nm != null) {
            nm.cancel(NOTIFICATION_CODE);
        }
        rViews.setTextViewText(R.id.tvUserName, sUidName);
        rViews.setTextViewText(R.id.tvGroupName, sGidName);
        String userHash = DSGroupManagerDb.getInstance().getAvatarHashByUid(contactUid);
        DSAvatarHashesManager ahMgr = new DSAvatarHashesManager(CynoLin.getAppContext());
        // Uses the avatar file named by the hash in the app files directory only when the hash is
        // registered and the file exists, scaled to 76 by 76; a directory, a failed decode or an
        // IO error falls back to the photo.png asset.
        if (ahMgr.isRegistered(userHash) && ahMgr.fileExists(userHash)) {
            File file = new File(CynoLin.getAppContext().getFilesDir(), userHash);
            try {
                if (! file.isDirectory()) {
                    Bitmap bitmap;
                    try (FileInputStream in = new FileInputStream(file)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap != null) {
                        Bitmap avatar = Bitmap.createScaledBitmap(bitmap, 76, 76, true);
                        rViews.setImageViewBitmap(R.id.chatPhoto, avatar);
                    } else {
                        rViews.setImageViewBitmap(R.id.chatPhoto, loadFromAsset("photo.png"));
                    }
                } else {
                    rViews.setImageViewBitmap(R.id.chatPhoto, loadFromAsset("photo.png"));
                }
            } catch (IOException e) {
                rViews.setImageViewBitmap(R.id.chatPhoto, loadFromAsset("photo.png"));
            }
        } else {
            rViews.setImageViewBitmap(R.id.chatPhoto, loadFromAsset("photo.png"));
        }
        NotificationCompat.Builder builder = null;
        // The notification is ongoing, so the user cannot dismiss it; the service timer cancels it
        // when playback stops.
        builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_ds_alpha)
                .setWhen(System.currentTimeMillis())
                .setChannelId(CHANNEL_ID)
                .setOngoing(true)
                .setCustomContentView(rViews);
        nm.notify(NOTIFICATION_CODE, builder.build());
        notificationActive = true;
    }

    /**
     * Only MODE_IN_CALL counts as a call; any other audio mode lets playback proceed.
     */
    public boolean isCallActive() {
        AudioManager audioManager = (AudioManager)CynoLin.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        return (audioManager.getMode()  == audioManager.MODE_IN_CALL);
    }
}
