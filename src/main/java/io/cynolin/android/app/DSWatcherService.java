package io.cynolin.android.app;

import io.cynolin.android.app.presentation.sos.SOSActivity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DSChannelInterface so that messaging.getChannel("sosPinger", this) reports back
 * through onChannelAllocated or onChannelNotAllocated, both handled at the end of the class.
 */
public class DSWatcherService extends Service implements DSChannelInterface {

    private DSConfigManager cfgManager;
    /**
     * Config snapshot read once in onCreate; it stays null if getConfig throws, and the SPYCAM
     * branch of requestNotification reads its flags from it without reloading, so later config
     * edits are not seen there.
     */
    private JSONObject cfgMgr;
    /**
     * Period in milliseconds used whenever the SOS watcher task is scheduled; setSOSTimer
     * overwrites it only for a non-null argument, so setSOSTimer(null) keeps the last period
     * (15000 at start, 60000 in service mode "0").
     */
    private int sosTimerMsec;

    /**
     * Registry of running services; onCreate marks "DSSOSWatcherService" running and onDestroy
     * marks it stopped under the same key.
     */
    private DSSvcTable services = DSSvcTable.getInstance();

    /**
     * Runs sosFeedbackCheckTask hourly; created in enableFeedbackTimer and cancelled in onDestroy.
     */
    Timer feedbackTimer;
    /**
     * Task instance for the SOS watcher; every setSOSTimer call builds a fresh one because a
     * java.util.TimerTask can be scheduled only once.
     */
    DSSOSWatcherTimer SOSTimer;

    /**
     * The three states of sosConsumerStatus: setupConsumers proceeds only from not_set_up and
     * moves to setting_up, the watcher consumer's ready callback sets ready, and consumer
     * failures, node connection failures, group-list parse errors and a missed pong put it back to
     * not_set_up.
     */
    private final String SOS_CONSUMER_NOT_SET_UP = "not_set_up";
    private final String SOS_CONSUMER_SETTING_UP = "setting_up";
    private final String SOS_CONSUMER_READY = "ready";

    /**
     * Both intervals are in seconds: the feedback task runs every 3600 s (one hour) but only
     * contacts the server once 86400 s (one day) have passed since CynoLin.sosWarnStoreTime.
     */
    private static final int SOS_FEEDBACK_CHECK_INTERVAL = 3600;
    private static final int SOS_FEEDBACK_WARN_INTERVAL = 3600 * 24;

    /**
     * sosPingerTimer drives the periodic pings; task is the Timer that runs SOSTimer, and the pong
     * and timeout paths test it for null to decide whether it must be recreated.
     */
    private Timer sosPingerTimer, task;
    /**
     * All four handlers post to the main looper: restartHandler holds the delayed self-restart,
     * sosPingerTimeoutHandler the 10 s pong deadline, reConfigHandler the follow-up 10 s
     * reconfiguration (non-null while one is pending), and getConsumersTimeoutHandler the 30 s
     * retry of setupExchanges.
     */
    private Handler restartHandler, sosPingerTimeoutHandler, reConfigHandler, getConsumersTimeoutHandler;
    private DSMessaging messaging;
    private DSChannel sosPingerChannel;
    /**
     * currentPongHash is the timestamp string of the latest ping; only a pong whose body equals
     * it, quotes stripped, clears the deadline, so pongs answering earlier pings are logged and
     * ignored.
     */
    private String sosConsumerStatus, currentPongHash = null;

    /**
     * Group manager database handle set by setupDatabase; hasLiveId, hasQAPid and the live and sos
     * inserts in checkBroadcast go through it.
     */
    private SQLiteDatabase db;

    /**
     * Watcher consumer stored by its ready callback; it is null until then, and setupExchanges,
     * the group status receiver and onDestroy all act on it.
     */
    private DSConsumer sosConsumer;
    /**
     * Thread that registers both consumers; setupConsumers interrupts a live predecessor before
     * starting a new one.
     */
    private Thread consumersRunner;

    private DSMediaManager mediaManager;
    /**
     * Player for the chat alert sound, reused between messages and set back to null by its own
     * completion listener.
     */
    private MediaPlayer mediaPlayer;


    private NotificationManager notificationManager;
    /**
     * Single builder shared by every requestNotification call, so options set for one SOS or
     * SPYCAM notification carry into the next unless overwritten there.
     */
    private Notification.Builder mBuilder;
    private final String CHANNEL_ID = "SOSNotificationChannel";
    private final CharSequence CHANNEL_NAME = "CynoLin SOS Notifications Channel";
    private final int NOTIFICATION_IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;
    private NotificationChannel notificationChannel;
    private DSGroupManagerDb groupManagerDb;
    private DSChatStoreDb chatStoreDb;
    /**
     * Chat notification builders per gid, so a new message in a group updates that group's
     * existing builder instead of starting a fresh one.
     */
    private HashMap<String, NotificationCompat.Builder> chatNotificationHashMap = new HashMap<>();


    /**
     * The service is only started, never bound: any bind attempt throws
     * UnsupportedOperationException.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onCreate() {
        services.setServiceRunning("DSSOSWatcherService");

        cfgManager = DSConfigManager.getInstance(this);
        try {
            cfgMgr = cfgManager.getConfig();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Order matters here: the database handle must exist before any broadcast reaches
        // checkBroadcast, and setSOSTimer(15000) sets the period and creates Timer and task
        // without scheduling them; scheduling happens only on a "disconnected" status or after a
        // missed pong.
        setupDatabase();
        setSOSTimer(15000);
        enableFeedbackTimer();

        // Each receiver registered here (srvMode, groupStatusChanges, messagingStatus) is
        // unregistered in onDestroy.
        registerReceiver(srvMode, new IntentFilter("serviceMode"));
        registerReceiver(groupStatusChanges, new IntentFilter("groupStatusChange"));
        registerReceiver(messagingStatus, new IntentFilter("io.cynolin.MESSAGING_STATUS_CHANGE"));

        // Starting in not_set_up lets the first onNodeConnected run setupConsumers.
        sosConsumerStatus = SOS_CONSUMER_NOT_SET_UP;

        if (messaging == null) {
            messaging = DSMessaging.getInstance();
            if (messaging == null) {
                messaging = DSMessaging.getInstance();
            }
            try {
                // Under the listener key "sosWatcher", every node connection calls setupConsumers,
                // which only acts in not_set_up, and setupSosPinger; a failed connection just
                // resets the status so the next connection sets up again.
                messaging.setListener("sosWatcher", new DSMessagingInterface() {

                    @Override
                    public void onNodeConnected() {
                        setupConsumers();
                        setupSosPinger();
                    }

                    @Override
                    public void onNodeConnectionFail() {
                        sosConsumerStatus = SOS_CONSUMER_NOT_SET_UP;
                    }

                    @Override
                    public void onNodeSetup(boolean result) {
                    }
                });
            } catch (NullPointerException e) {
                // When setListener throws a NullPointerException, as it does when both getInstance
                // calls returned null, the service stops and starts itself after 3000 ms; a
                // restart already pending is removed first so only one runs.
                e.printStackTrace();
                Log.d("SOSWatcher", "Error setting up listener. Restarting service in 3 seconds.");
                if (restartHandler != null) {
                    restartHandler.removeCallbacksAndMessages(null);
                }
                restartHandler = new Handler(Looper.getMainLooper());
                restartHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("SOSWatcher", "Restarting SOS Watcher Service...");
                        stopService(new Intent(DSWatcherService.this, DSWatcherService.class));
                        startService(new Intent(DSWatcherService.this, DSWatcherService.class));
                    }
                }, 3000);
            }
        }
    }

    /**
     * Posts or refreshes the per-group chat notification from the newest unread stored message for
     * gid; when the sender's name is not cached yet it resolves it in the background and calls
     * itself again.
     */
    public void requestChatNotification(String gid, String groupName) {
        NotificationCompat.Builder mBuilder;

        // Both stores are fetched on first use and kept in fields for later calls.
        if (chatStoreDb == null){
            chatStoreDb = DSChatStoreDb.getInstance();
        }
        if (groupManagerDb == null){
            groupManagerDb = DSGroupManagerDb.getInstance();
        }
        Cursor cursor = chatStoreDb.getLastUnreadChatMessage(gid);
        // The open chat may have marked it read already: nothing is left to notify.
        if (cursor.getCount() == 0) { cursor.close(); return; }
        String uid;
        uid = cursor.getString(cursor.getColumnIndex("uid"));
        // A null name means the uid is not cached; the cursor is closed here because the retry
        // opens its own.
        String senderName = groupManagerDb.getNameByUid(uid);
        if (senderName == null){
            cursor.close();
            // Sender name unknown: resolve it, cache it and retry
            whoIsTask whoList = new whoIsTask(uid);
            whoList.setWhoIsListenner(new OnWhoIsListenner() {
                @Override
                public void onWhoIs(String who, String result, int viewId) {
                    groupManagerDb.updateUidCache(who, result);
                    // The retry reads the store again, so if more messages arrived meanwhile the
                    // notification shows the newest unread one.
                    requestChatNotification(gid, groupName);
                }
            }, 1);
            try{
                whoList.execute();
            } catch (RejectedExecutionException e){
                e.printStackTrace();
            }
        } else {

            if (notificationManager == null) {
                notificationManager = (NotificationManager) CynoLin.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // From API 26 on a notification needs a channel; the channel is created on every call,
            // which the platform accepts for an id that already exists.
            if (Build.VERSION.SDK_INT >= 26) {
                notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NOTIFICATION_IMPORTANCE);
                notificationManager.createNotificationChannel(notificationChannel);
                // A stored builder for this gid is reused, so the group keeps one notification
                // whose text and time are replaced by each new message.
                if (chatNotificationHashMap.get(gid) == null) {
                    mBuilder = new NotificationCompat.Builder(this)
                            .setWhen(System.currentTimeMillis())
                            .setChannelId(CHANNEL_ID)
                            .setOngoing(false);
                } else {
                    mBuilder = chatNotificationHashMap.get(gid);
                }
            } else {
                if (chatNotificationHashMap.get(gid) == null) {
                    mBuilder = new NotificationCompat.Builder(this)
                            .setWhen(System.currentTimeMillis())
                            .setOngoing(false);
                } else {
                    mBuilder = chatNotificationHashMap.get(gid);
                }
            }

            // gid must be a decimal integer string, or parseInt throws NumberFormatException out
            // of this method; the value serves as notification id and PendingIntent request code,
            // so gid "42" gives notification 42 and each group gets its own notification and
            // pending intent.
            int GID_INT = Integer.parseInt(gid);

            Intent showTaskIntent = new Intent(this, DSMainAct.class);
            showTaskIntent.putExtra("gid", gid);
            showTaskIntent.putExtra("groupName", groupName);
            showTaskIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PendingIntent contentIntent = PendingIntent.getActivity(this, GID_INT, showTaskIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setSmallIcon(R.drawable.ic_ds_alpha);
            mBuilder.setContentTitle(groupName);
            // Only text messages show their body in the preview, as "<sender>: <body>"; any other
            // msgType shows just the sender name.
            if (cursor.getString(cursor.getColumnIndex("msgType")).equals("text")) {
                mBuilder.setContentText(senderName + ": " + cursor.getString(cursor.getColumnIndex("body")));
            } else {
                mBuilder.setContentText(senderName);
            }
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setWhen(System.currentTimeMillis());
            // PRIORITY_MAX matters below API 26; from API 26 on the channel's IMPORTANCE_HIGH
            // decides instead.
            mBuilder.setPriority(Notification.PRIORITY_MAX);

            notificationManager.notify(GID_INT, mBuilder.build());
            chatNotificationHashMap.put(gid, mBuilder);
            cursor.close();
        }
    }

    /**
     * Posts the group tag notice built from the notification_group_tag_desc string with groupName
     * and userTag, using the formatted text both as the collapsed line and as the expanded
     * BigTextStyle body.
     */
    public void requestGroupTagNoticeNotification(String userTag, String gid, String groupName) {
        NotificationCompat.Builder mBuilder;
        String noticeText = getString(R.string.notification_group_tag_desc, groupName, userTag);

        if (noticeText != null) {

            if (notificationManager == null) {
                notificationManager = (NotificationManager) CynoLin.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Tag notices use the "GroupNoticeChannel" channel, the same one
            // requestGroupNoticeNotification creates.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel groupNoticesNotificationChannel =
                        new NotificationChannel("GroupNoticeChannel", "CynoLin Group Notices Channel", NOTIFICATION_IMPORTANCE);
                notificationManager.createNotificationChannel(groupNoticesNotificationChannel);
                mBuilder = new NotificationCompat.Builder(this)
                        .setWhen(System.currentTimeMillis())
                        .setChannelId(groupNoticesNotificationChannel.getId())
                        .setOngoing(false);
            } else {
                mBuilder = new NotificationCompat.Builder(this)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(false);

            }

            mBuilder.setSmallIcon(R.drawable.ic_ds_alpha);
            mBuilder.setContentTitle(getString(R.string.notification_group_tag_title));
            mBuilder.setContentText(noticeText);

            mBuilder.setAutoCancel(true);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);

            mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(noticeText));

            // Fixed id 8586, so a new tag notice replaces any previous one still showing.
            notificationManager.notify(8586, mBuilder.build());
        } else {
            Log.d("WatcherService", "Unable to build a notificationText");
        }
    }

    /**
     * Shows a server-pushed notification from a JSON object with title, text and optional
     * notificationId and intent; the intent may name an activity class with string extras, an
     * external_link or an internal_link, the last two routed through DSNotificationsRedirectAct.
     */
    public void requestPushNotification(JSONObject data) {
        NotificationCompat.Builder mBuilder;
        // 8587 is the default id; pushes that keep it replace each other, while pushes with their
        // own notificationId can stand side by side.
        int NOTIFICATION_ID = 8587;
        PendingIntent contentIntent = null;
        String title = null;
        String text = null;

        try {
            title = data.getString("title");
            text = data.getString("text");

            // Overwrites default Notification ID
            if (data.has("notificationId")) {
                NOTIFICATION_ID = data.getInt("notificationId");
            }

            // Checks the supported intent kinds
            if (data.has("intent")) {
                JSONObject intentSettings = data.getJSONObject("intent");
                if (intentSettings.has("activity")) {
                    // ACTIVITY
                    JSONObject activitySettings = intentSettings.getJSONObject("activity");
                    // activityClassName must be a fully qualified class name; an unknown one
                    // throws ClassNotFoundException, caught below, and the notification then has
                    // no tap action.
                    Intent intent = new Intent(this, Class.forName(activitySettings.getString("activityClassName")));
                    if (activitySettings.has("extras")) {
                        JSONArray extrasArray = activitySettings.getJSONArray("extras");
                        for (int i = 0; i < extrasArray.length(); i++) {
                            JSONObject extra = extrasArray.getJSONObject(i);
                            // Each extra value is read with getString and passed to the activity
                            // as a String.
                            intent.putExtra(extra.getString("key"), extra.getString("value"));
                        }
                    }
                    contentIntent = PendingIntent.getActivity(this,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                } else if (intentSettings.has("external_link")) {
                    // EXTERNAL LINK
                    Intent intent = new Intent(this, DSNotificationsRedirectAct.class);
                    intent.putExtra("external_link", intentSettings.getString("external_link"));
                    // The redirect activity receives nid only for a custom id; with the default
                    // 8587 no id is passed.
                    if (NOTIFICATION_ID != 8587) {
                        intent.putExtra("nid", NOTIFICATION_ID);
                    }
                    contentIntent = PendingIntent.getActivity(this,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                } else if (intentSettings.has("internal_link")) {
                    // INTERNAL LINK
                    Intent intent = new Intent(this, DSNotificationsRedirectAct.class);
                    intent.putExtra("internal_link", intentSettings.getString("internal_link"));
                    if (NOTIFICATION_ID != 8587) {
                        intent.putExtra("nid", NOTIFICATION_ID);
                    }
                    contentIntent = PendingIntent.getActivity(this,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // A caught exception above only stops the parse where it happened: a payload with title
        // and text but a broken intent block still shows, without a tap action, while a missing
        // title or text throws before text is set and nothing is shown.
        if (text != null) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) CynoLin.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Push notifications get their own channel, "PushNotificationChannel", apart from
            // group notices and chat.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel groupNoticesNotificationChannel =
                        new NotificationChannel(
                                "PushNotificationChannel",
                                "CynoLin Push Notifications Channel",
                                NOTIFICATION_IMPORTANCE);
                notificationManager.createNotificationChannel(groupNoticesNotificationChannel);
                mBuilder = new NotificationCompat.Builder(this)
                        .setWhen(System.currentTimeMillis())
                        .setChannelId(groupNoticesNotificationChannel.getId())
                        .setOngoing(false);
            } else {
                mBuilder = new NotificationCompat.Builder(this)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(false);

            }

            if (contentIntent != null) {
                mBuilder.setContentIntent(contentIntent);
            }

            mBuilder.setSmallIcon(R.drawable.ic_ds_alpha);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(text);

            mBuilder.setAutoCancel(true);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);

            mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(text));

            notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }

    /**
     * Turns a group membership notice into a one-line notification; noticeType must be one of the
     * five handled values, any other leaves noticeText null and nothing is shown.
     */
    public void requestGroupNoticeNotification(String noticeType, String gid, String groupName) {
        NotificationCompat.Builder mBuilder;
        String noticeText = null;

        switch (noticeType) {
            case "ADMIN_PROMOTED":
                noticeText = getString(R.string.notification_group_admin_promoted, groupName);
                break;

            case "GROUP_ALLOWED":
                noticeText = getString(R.string.notification_group_allowed, groupName);
                break;

            case "GROUP_REMOVED":
                noticeText = getString(R.string.notification_group_removed, groupName);
                break;

            case "GROUP_REVOKED":
                noticeText = getString(R.string.notification_group_revoked, groupName);
                break;

            case "ADMIN_REVOKED":
                noticeText = getString(R.string.notification_group_admin_revoked, groupName);
                break;
        }
        if (noticeText != null) {

            if (notificationManager == null) {
                notificationManager = (NotificationManager) CynoLin.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel groupNoticesNotificationChannel =
                        new NotificationChannel("GroupNoticeChannel", "CynoLin Group Notices Channel", NOTIFICATION_IMPORTANCE);
                notificationManager.createNotificationChannel(groupNoticesNotificationChannel);

                mBuilder = new NotificationCompat.Builder(this)
                        .setWhen(System.currentTimeMillis())
                        .setChannelId(groupNoticesNotificationChannel.getId())
                        .setOngoing(false);
            } else {
                mBuilder = new NotificationCompat.Builder(this)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(false);

            }

            mBuilder.setSmallIcon(R.drawable.ic_ds_alpha);
            // The notice text goes in the title only; there is no content text and no tap action.
            mBuilder.setContentTitle(noticeText);

            mBuilder.setAutoCancel(true);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setPriority(Notification.PRIORITY_MAX);

            // Fixed id 8585, so a later group notice replaces an earlier one.
            notificationManager.notify(8585, mBuilder.build());
        }
    }

    /**
     * Posts the SOS or SPYCAM notification for a group member, chosen by type; any other type only
     * prepares the shared builder and posts nothing.
     */
    public void requestNotification(String groupName, String fullName, String gid, String uid, String type) {

        if (notificationManager == null) {
            notificationManager = (NotificationManager) CynoLin.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NOTIFICATION_IMPORTANCE);
            notificationManager.createNotificationChannel(notificationChannel);
            if (mBuilder == null) {
                mBuilder = new Notification.Builder(this)
                        .setWhen(System.currentTimeMillis())
                        .setChannelId(CHANNEL_ID)
                        .setOngoing(false);
            }
        } else {
            if (mBuilder == null) {
                mBuilder = new Notification.Builder(this)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(false);
            }
        }

        if (type.equals("SOS")) {
            Intent showTaskIntent = new Intent(this, DSMainAct.class);
            showTaskIntent.putExtra("setCurrentGid", gid);
            showTaskIntent.putExtra("groupName", groupName);
            showTaskIntent.putExtra("toFollow", "true");
            showTaskIntent.putExtra("followUid", uid);
            showTaskIntent.putExtra("killPendingSOSWindow", true);
            showTaskIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, showTaskIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setSmallIcon(R.drawable.ic_sos_in_course);
            mBuilder.setContentTitle(fullName);
            mBuilder.setContentText(groupName);
            mBuilder.setOngoing(false);
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setWhen(System.currentTimeMillis());
            // SOS uses id 9991 and SPYCAM 9992, so each type shows at most one notification, the
            // latest.
            notificationManager.notify(9991, mBuilder.build());
        } else if (type.equals("SPYCAM")) {

            Intent intent = new Intent(this, DSGroupMemberProfileAct.class);
            intent.putExtra("gid", gid);
            intent.putExtra("uid", uid);

            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(contentIntent);

            mBuilder.setSmallIcon(R.drawable.ic_videocam);
            mBuilder.setContentTitle(fullName + getString(R.string.spy_cam_received_notification));
            mBuilder.setContentText(fullName + " @ " + groupName);
            mBuilder.setOngoing(false);
            mBuilder.setAutoCancel(true);
            mBuilder.setWhen(System.currentTimeMillis());
            notificationManager.notify(9992, mBuilder.build());

            // Play a sound
            try {
                // Both flags must equal the string "true"; if spyCameraNotification is missing,
                // getString throws JSONException and the auto-open check below is skipped too,
                // since both share one try block.
                if (cfgMgr.getString("spyCameraNotification").equals("true")) {
                    MediaPlayer sosAlertMediaPlayer = new MediaPlayer();
                    AssetFileDescriptor fd = getApplicationContext().getAssets().openFd("spycam_alert.wav");
                    sosAlertMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                    fd.close();
                    sosAlertMediaPlayer.prepare();
                    sosAlertMediaPlayer.setVolume(1f, 1f);
                    sosAlertMediaPlayer.setLooping(false);
                    // The player is local and releases itself when the clip ends, so each alert
                    // gets its own player.
                    sosAlertMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    sosAlertMediaPlayer.start();
                }

                // Auto-open runs on API 26 and above only; it reuses the notification's intent
                // with NEW_TASK, which starting an activity from a service requires, and adds the
                // goPip extra.
                if (Build.VERSION.SDK_INT >= 26){
                    if (cfgMgr.getString("spyCameraAutoOpen").equals("true")) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("goPip", true);
                        startActivity(intent);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Publishes one ping carrying this device's uid and the current time in milliseconds as its
     * hash, and returns whether the channel accepted it; a refused publish or a missing channel
     * also requests a new pinger channel.
     */
    private boolean sendPing() {
        // The hash is set before publishing, so from here on only a pong echoing this exact value
        // counts.
        currentPongHash = String.valueOf(System.currentTimeMillis());
        JSONObject pingMessage = new JSONObject();
        try {
            pingMessage.put("uid", getMyUid());
            pingMessage.put("timestamp", currentPongHash);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        if (sosPingerChannel != null) {
            boolean result = sosPingerChannel.queuePublish("sosPing", new String(sosPingerChannel.messageBuilder(pingMessage)));
            if (result) {
                Log.d("SOSWatcher", "AMQP SOS ping sent.");
            } else {
                Log.d("SOSWatcher", "AMQP SOS ping not sent due to channel unavailability");
                // The new channel request is answered through onChannelAllocated, which also
                // restarts the ping timer.
                setupSosPinger();
            }
            return result;
        } else {
            setupSosPinger();
            Log.d("SOSWatcher", "AMQP channel for SOS ping down. SOS ping not sent.");
            return false;
        }
    }

    /**
     * Drops the current pinger channel, if any, and asks messaging for a new one; the answer
     * arrives later through onChannelAllocated or onChannelNotAllocated.
     */
    private void setupSosPinger() {
        if (sosPingerChannel != null) {
            messaging.closeChannel("sosPinger");
            sosPingerChannel = null;
        }
        if (messaging != null) {
            messaging.getChannel("sosPinger", this);
        }
    }

    /**
     * Takes the SQLite handle from the group manager database; the live and sos tables used below
     * are read and written through it.
     */
    private void setupDatabase() {
        DSGroupManagerDb gmdb = DSGroupManagerDb.getInstance();
        db = gmdb.getDb();
    }

    /**
     * Reads the uid from the first row of the profile table; returns null when the table is empty
     * or the read throws, and closes the cursor on both paths.
     */
    public String getMyUid() {
        String uid = null;
        SQLiteDatabase db = DSProfileDbCreate.getInstance().getDb();
        Cursor result;
        result = db.rawQuery("SELECT uid FROM profile", null);
        try {
            result.moveToFirst();
            if (result.getCount() > 0) {
                uid = result.getString(result.getColumnIndex("uid"));
            }
        } catch (Throwable t) {
            result.close();
            return null;
        }
        result.close();
        return uid;
    }

    /**
     * Fetches the group list through the "loadMyGroups" task and rebuilds the consumer's bindings
     * in three timed stages: declare exchanges for active groups at once, unbind every listed
     * group after 2 s, then bind the active ones and enable consuming after 3 s.
     */
    private void setupExchanges(final DSConsumer consumer) {
        Log.d("DSSOS", "Retrieving group list...");
        executeReturnableSimpleHTTPTask returnableHTTPGroupList = new executeReturnableSimpleHTTPTask("loadMyGroups", "none");
        returnableHTTPGroupList.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(final String object) {
                    Log.d("DSSOS", "Setting up exchanges");
                    // Any response cancels the 30 s retry armed in the watcher's ready callback,
                    // even if the body then fails to parse.
                    if (getConsumersTimeoutHandler != null) {
                        getConsumersTimeoutHandler.removeCallbacksAndMessages(null);
                        getConsumersTimeoutHandler = null;
                    }
                    try {
                        JSONObject json = new JSONObject(object);

                        // Work continues only when result is the string "true" and data holds a
                        // grouplist; otherwise nothing is declared or bound and the status is left
                        // as it was.
                        if (json.getString("result").equals("true")) {
                            if (json.has("data")) {
                                // data is parsed from its string form, which Android's getString
                                // produces for a nested object as well as for a JSON-encoded
                                // string.
                                final JSONObject data = new JSONObject(json.getString("data"));

                                if (data.has("grouplist")) {

                                    JSONObject groupList = new JSONObject(data.getString("grouplist"));

                                    // Keys are group ids; an entry is active when its status is
                                    // "1" or "99", and its exchange name is "gid_" plus the key,
                                    // e.g. key 7 gives gid_7; entries that are not objects are
                                    // skipped.
                                    for (Iterator iterator = groupList.keys(); iterator.hasNext(); ) {
                                        String key = (String) iterator.next();
                                        if ((groupList.get(key) instanceof JSONObject)) {
                                            String queueName = "gid_" + key;
                                            JSONObject config = (JSONObject) groupList.get(key);
                                            if (config.has("status") && config.getString("status").equals("1") ||
                                                    config.has("status") && config.getString("status").equals("99")) {
                                                consumer.declareExchange(queueName);
                                            }
                                        }
                                    }

                                    // The unbind pass covers every listed group, active or not, so
                                    // after the bind pass only active groups stay bound; the 2 s
                                    // and 3 s delays give the unbind a one-second lead.
                                    new Timer().schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            try {
                                                JSONObject groupList = new JSONObject(data.getString("grouplist"));
                                                for (Iterator iterator = groupList.keys(); iterator.hasNext(); ) {
                                                    String key = (String) iterator.next();
                                                    if ((groupList.get(key) instanceof JSONObject)) {
                                                        String queueName = "gid_" + key;
                                                        consumer.unbindQueue(queueName);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                            }
                                        }
                                    }, 2000);


                                    new Timer().schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            try {
                                                JSONObject groupList = new JSONObject(data.getString("grouplist"));
                                                for (Iterator iterator = groupList.keys(); iterator.hasNext(); ) {
                                                    String key = (String) iterator.next();
                                                    if ((groupList.get(key) instanceof JSONObject)) {
                                                        String queueName = "gid_" + key;
                                                        JSONObject config = (JSONObject) groupList.get(key);
                                                        if (config.has("status") && config.getString("status").equals("1") ||
                                                                config.has("status") && config.getString("status").equals("99")) {
                                                            consumer.bindQueue(queueName);
                                                        }
                                                    }
                                                }

                                                // Consuming is enabled only after the binding loop,
                                                // so it starts with the final set of groups.
                                                consumer.enableQueueConsumer();

                                            } catch (JSONException e) {
                                            }
                                        }
                                    }, 3000);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed body resets the status to not_set_up so the next node
                        // connection runs setupConsumers again.
                        sosConsumerStatus = SOS_CONSUMER_NOT_SET_UP;
                        e.printStackTrace();
                    }

            }
        });
        // Runs on the shared thread pool rather than the default serial executor, so it does not
        // wait behind other AsyncTasks.
        returnableHTTPGroupList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Rebuilds both broker consumers on a new thread, but only from the not_set_up state; calls in
     * any other state are logged and ignored, which keeps repeated node connections from stacking
     * consumers.
     */
    private void setupConsumers() {
        Log.d("SOSWatcher", "setupConsumers() hit!");

        if (sosConsumerStatus.equals(SOS_CONSUMER_NOT_SET_UP)) {
            // Pinging halts during setup: the timer and any pending pong deadline are cleared, and
            // pinging resumes once the pong consumer is ready and a new channel is allocated.
            if (sosPingerTimer != null) {
                sosPingerTimer.cancel();
                sosPingerTimer = null;
            }
            if (sosPingerTimeoutHandler != null) {
                sosPingerTimeoutHandler.removeCallbacksAndMessages(null);
                sosPingerTimeoutHandler = null;
            }
            // Set before the thread starts, so a second call arriving meanwhile is suppressed.
            sosConsumerStatus = SOS_CONSUMER_SETTING_UP;

            // interrupt only signals the old thread; it does not undo consumers it has already
            // registered.
            if (consumersRunner != null) {
                if (consumersRunner.isAlive()) {
                    Log.d("DSSOS", "Interrupting old consumer thread.");
                    consumersRunner.interrupt();
                }
                consumersRunner = null;
                Log.d("DSSOS", "Cleared old consumer thread");
            }

            consumersRunner = new Thread(new Runnable() {
                public void run() {
                    Log.d("DSSOS", "Consumer thread started.");

                    // SOS PONG WATCHER
                    messaging.addConsumer("sosPongWatcher", new DSMessagingConsumerInterface() {
                        DSConsumer consumer;

                        @Override
                        public void onConsumerReady(DSConsumer sosPongConsumer) {
                            consumer = sosPongConsumer;
                            // Pongs are read from a queue of their own, the default queue name
                            // plus "_pong", apart from the group traffic on the default queue.
                            consumer.declareQueue(messaging.getDefaultQueue() + "_pong");
                            consumer.enableQueueConsumer(); // must be called to consume messages.
                            Log.d("DSSOS", "SOS Pong queue declared");

                            try {
                                // Pinging restarts only once the pong queue exists, so the first
                                // ping can be answered; the old channel is destroyed first, and
                                // even after a NullPointerException a fresh channel is requested.
                                if (sosPingerChannel != null) {
                                    sosPingerChannel.destroy();
                                    sosPingerChannel = null;
                                }
                                messaging.getChannel("sosPinger", DSWatcherService.this);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                messaging.getChannel("sosPinger", DSWatcherService.this);
                            }
                        }

                        @Override
                        public void onConsumerFailed() {
                            sosConsumerStatus = SOS_CONSUMER_NOT_SET_UP;
                            Log.d("DSSOS", "SOS Consumer FAILED");
                        }

                        @Override
                        public void onNewMessage(String tag, Envelope envelope, byte[] data) {
                            // Handle incoming messages
                            Log.d("SOSWatcher", "Pong received: " + new String(data));
                            // The body arrives as a JSON string, so its quotes are stripped before
                            // comparing, e.g. a body of "1000" in quotes becomes 1000.
                            if (currentPongHash.equals(new String(data).replace("\"", ""))) {
                                sosPingerTimeoutHandler.removeCallbacksAndMessages(null);
                                sosPingerTimeoutHandler = null;
                                // A matching pong recreates the watcher Timer if the timeout path
                                // had dropped it; setSOSTimer(null) keeps the current period and
                                // schedules nothing.
                                if (task == null) {
                                    setSOSTimer(null); // Restore SOS watch timer
                                }
                            } else {
                                Log.d("SOSWatcher", "SOS pong hash unknown: " + new String(data) + " (possibly delayed data)");

                            }
                            // Each pong is acknowledged whether or not it matched.
                            consumer.doAck(envelope.getDeliveryTag());

                        }
                    });

                    // SOS WATCHER
                    messaging.addConsumer("sosWatcher", new DSMessagingConsumerInterface() {
                        DSConsumer consumer;

                        @Override
                        public void onConsumerReady(final DSConsumer watcherConsumer) {
                            consumer = watcherConsumer;
                            // Ready is set as soon as the consumer exists, before exchanges are
                            // bound, so setupConsumers stays suppressed while the group list is
                            // still loading.
                            sosConsumerStatus = SOS_CONSUMER_READY;

                            Log.d("DSSOS", "SOS Consumer ready");
                            // The watcher consumes the default queue; setupExchanges then declares
                            // and binds the group exchanges through this same consumer.
                            consumer.declareQueue(messaging.getDefaultQueue());
                            sosConsumer = consumer;
                            setupExchanges(sosConsumer);

                            if (getConsumersTimeoutHandler != null) {
                                getConsumersTimeoutHandler.removeCallbacksAndMessages(null);
                                getConsumersTimeoutHandler = null;
                            }
                            // Arms a single 30 s retry: if the group-list callback has not cleared
                            // this handler by then, setupExchanges runs once more; the retry arms
                            // nothing itself, so there is at most one retry per ready callback.
                            getConsumersTimeoutHandler = new Handler(Looper.getMainLooper());
                            try {
                                getConsumersTimeoutHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("DSSOS", "Exchanges setup timed-out. Trying again...");
                                        setupExchanges(sosConsumer);
                                    }
                                }, 30000);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onConsumerFailed() {
                            sosConsumerStatus = SOS_CONSUMER_NOT_SET_UP;
                            Log.d("DSSOS", "SOS Consumer FAILED");
                        }

                        @Override
                        public void onNewMessage(String tag, Envelope envelope, byte[] data) {
                            // Handle incoming messages
                            checkBroadcast(new String(data));
                            // Acknowledged only after checkBroadcast returns; a runtime exception
                            // it does not catch, such as NumberFormatException from a non-numeric
                            // chat gid, skips the ack.
                            consumer.doAck(envelope.getDeliveryTag());

                        }


                    });


                }
            });
            consumersRunner.setName("SOSWatcher-Consumer");
            consumersRunner.start();

        } else {
            Log.d("SOSWatcher", "setupConsumers() supressed");
        }
    }

    /**
     * Returns whether the live table already holds liveId; checkBroadcast uses it to handle each
     * live session only once.
     */
    protected boolean hasLiveId(String liveId) {
        Cursor result = db.rawQuery("SELECT * FROM live WHERE liveId = ?", new String[]{liveId});
        result.moveToFirst();
        if (result.getCount() > 0) {
            result.close();
            return true;
        } else {
            result.close();
            return false;
        }
    }

    /**
     * Same existence check for qapId in the sos table, so a repeated SOS notice raises no second
     * alarm.
     */
    protected boolean hasQAPid(String qapId) {
        Cursor result = db.rawQuery("SELECT * FROM sos WHERE qapId = ?", new String[]{qapId});
        result.moveToFirst();
        if (result.getCount() > 0) {
            result.close();
            return true;
        } else {
            result.close();
            return false;
        }
    }

    /**
     * Reports whether audio for gid is muted, from the config key gidAudioCfg_<gid>; any value
     * other than "enabled" counts as muted, e.g. "disabled" returns true.
     */
    public boolean isGroupSilenced(String gid) {

        // Make sure there is Context available.
        DSContextWaiter.waitForAppContextToBeAvailable();

        DSConfigManager cfgManager = DSConfigManager.getInstance(CynoLin.getAppContext());
        try {
            JSONObject cfgMgr;
            cfgMgr = cfgManager.getConfig();

            if (cfgMgr.has("gidAudioCfg_" + gid)) {
                return !cfgMgr.getString("gidAudioCfg_" + gid).equals("enabled");
            } else {
                // A missing key is written back as "enabled" and saved, so the group stays unmuted
                // from then on.
                cfgMgr.put("gidAudioCfg_" + gid, "enabled");
                cfgManager.saveConfig(cfgMgr);
                return false; // GID Audio setting not found. Returning false by default (treat as unmuted)
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false; // Couldn't get config settings. Returning false by default (treat as unmuted)
        }
    }

    /**
     * Parses one broker message and acts on its type: PushNotice, GroupTagNotice and GroupNotice
     * become notifications, ChatMessage is stored and may notify, chime and queue audio, and
     * LiveNotice and SOSNotice are recorded once and alert unless sent by this user. A message
     * without type or with a bad field ends in the JSONException catch, and whatever was done
     * before that point stays done.
     */
    public void checkBroadcast(String sosResponse){
        JSONObject json;
        try {
            json = new JSONObject(sosResponse);

            if (json.getString("type").equals("PushNotice")) {
                JSONObject data = json.getJSONObject("data");
                requestPushNotification(data);
            }

            if (json.getString("type").equals("GroupTagNotice")) {
                JSONObject data = json.getJSONObject("data");
                requestGroupTagNoticeNotification(data.getString("userTag"), data.getString("gid"), data.getString("groupName"));
            }
            // GroupNotice and ChatMessage share one if/else chain and LiveNotice and SOSNotice
            // another further down, so each type matches at most one branch.
            if (json.getString("type").equals("GroupNotice")) {
                JSONObject data = json.getJSONObject("data");

                requestGroupNoticeNotification(data.getString("noticeType"), data.getString("gid"), data.getString("groupName"));
                // Should setup new exchanges and bindings to enable the recently allowed group to receive messages.

                setupExchanges(sosConsumer);
            } else if (json.getString("type").equals("ChatMessage")) {
                JSONObject messageData = json.getJSONObject("data");
                if (messageData != null) {
                    if (chatStoreDb == null){
                        chatStoreDb = DSChatStoreDb.getInstance();
                    }
                    // The broadcast, audio, notification and sound all follow only when
                    // addMessageToStore returns true.
                    if (chatStoreDb.addMessageToStore(
                            messageData.getString("uid"),
                            messageData.getString("messageType"),
                            messageData.getString("dest"),
                            messageData.getString("destType"),
                            messageData.getString("message"),
                            messageData.getString("serverts"))) {

                        // The broadcast carries destType and dest and is sent for every stored
                        // message, this user's own included.
                        Intent newMessageIntent = new Intent("io.cynolin.CHAT_NEW_MESSAGE");
                        newMessageIntent.putExtra("destType", messageData.getString("destType"));
                        newMessageIntent.putExtra("dest", messageData.getString("dest"));
                        sendBroadcast(newMessageIntent);

                        // Queue non-low-priority audio from other users of active, unmuted groups for playback
                        if (messageData.getString("messageType").equals("audio")) {
                            JSONObject messageBody = new JSONObject(messageData.getString("message"));
                            Log.d("WatcherService", messageBody.toString());
                            // Audio without a priority field is never queued; with one, it is
                            // queued unless priority is "low" and the remaining checks pass.
                            if (messageBody.has("priority")) {

                                if (!messageBody.getString("priority").equals("low") && !isGroupSilenced(messageData.getString("dest"))) {

                                    if (groupManagerDb == null){
                                        groupManagerDb = DSGroupManagerDb.getInstance();
                                    }
                                    // A group counts as active only with status "1" or "99", the
                                    // same rule setupExchanges uses.
                                    if ((groupManagerDb.getGroupStatus(messageData.getString("dest"))).equals("1") ||
                                            (groupManagerDb.getGroupStatus(messageData.getString("dest"))).equals("99")) {

                                    // Verify if user is self for skipping queue
                                    if (!messageData.getString("uid").equals(CynoLin.uid)) {
                                        DSMediaContainer audio = new DSMediaContainer(messageBody);

                                        // creates mediaManager only if it hadn't been created yet
                                        if (mediaManager == null) {
                                            mediaManager = DSMediaManager.getInstance();
                                        }

                                        // adds extension
                                        JSONObject jsonExtension = new JSONObject();
                                        jsonExtension.put("uid", messageData.getString("uid"));
                                        jsonExtension.put("gid", messageData.getString("dest"));
                                        // The sender uid and group id travel with the media
                                        // container as a JSON string extension.
                                        audio.setExtension(jsonExtension.toString());

                                        mediaManager.addToQueue(audio);
                                    }
                                }
                                }
                            }
                        }

                        // Config is read fresh here, unlike the cfgMgr field, so chat flags
                        // changed while the service runs take effect; if chatReceiveNotifications
                        // is missing, the JSONException also skips the alarm check.
                        JSONObject cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext()).getConfig();

                        DSGroupManagerDb groupManager = DSGroupManagerDb.getInstance();
                        String groupName = groupManager.getNameByGid(messageData.getString("dest"));

                        if ((groupManager.getGroupStatus(messageData.getString("dest"))).equals("1") ||
                                (groupManager.getGroupStatus(messageData.getString("dest"))).equals("99")) {
                            if (!messageData.getString("uid").equals(CynoLin.uid)) {
                                if (cfgMgr.getString("chatReceiveNotifications").equals("true")) {
                                    Log.d("DSWatcherService", "New chat: " + groupName);
                                    requestChatNotification(messageData.getString("dest"), groupName);

                                }
                                if (cfgMgr.getString("chatAlarmNewMessage").equals("true")) {
                                    // creates mediaPlayer only if it hadn't been created yet
                                    if (mediaPlayer == null) {
                                        mediaPlayer = new MediaPlayer();
                                        mediaPlayer.setVolume(1f, 1f);
                                    } else {
                                        // A kept player is reset first because setDataSource is
                                        // only allowed from the idle state.
                                        mediaPlayer.reset();
                                    }
                                    final AssetFileDescriptor fd;
                                    fd = getAssets().openFd("chat.wav");
                                    mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                                    mediaPlayer.prepare();
                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            mp.start();
                                        }
                                    });
                                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            // The field is cleared only if it still points at this
                                            // player, so the next message builds a new one; the
                                            // asset descriptor is closed here, after playback.
                                            if (mp == mediaPlayer) {
                                                mediaPlayer = null;
                                            }
                                            mp.release();
                                            try {
                                                fd.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }

            // LiveNotice: a spy cam session was started by a group member
            if (json.getString("type").equals("LiveNotice")) {
                new JSONObject(json.getString("data"));

                JSONObject liveSession = json.getJSONObject("data");

                // The live session id is the dedupe key: the first notice is inserted with the
                // current time in seconds and may notify, repeats are ignored.
                if (!hasLiveId(liveSession.getString("liveSession"))) {
                    // Write in LIVE table
                    db.execSQL("INSERT INTO live (gid, liveId, ts) VALUES (?, ?, ?)", new Object[]{
                            liveSession.getString("gid"),
                            liveSession.getString("liveSession"),
                            String.valueOf(System.currentTimeMillis() / 1000L)});

                    String gid = liveSession.getString("gid");
                    String uid = liveSession.getString("uid");
                    // Notices about this user's own session are recorded but not notified; the
                    // check uses getMyUid from the profile table, whereas the chat path compares
                    // against CynoLin.uid.
                    if (!liveSession.getString("uid").equals(getMyUid())) {
                        requestNotification(
                                liveSession.getString("groupName"),
                                liveSession.getString("fullName"),
                                gid,
                                uid,
                                "SPYCAM");
                    }
                }
            } else if (json.getString("type").equals("SOSNotice")) {
                JSONObject sosObject = json.getJSONObject("data");

                // qapId dedupes SOS notices the same way; the row stores the sender's qapTS as
                // received.
                if (!hasQAPid(sosObject.getString("qapId"))) {
                    String gid = sosObject.getString("gid");
                    String uid = sosObject.getString("uid");
                    db.execSQL("INSERT INTO sos (gid, qapId, qapTS) VALUES (?, ?, ?)", new Object[]{
                            gid,
                            sosObject.getString("qapId"),
                            sosObject.getString("qapTS")});

                    // For this user's own SOS the record is written but no alarm screen or
                    // notification follows.
                    if (!sosObject.getString("uid").equals(getMyUid())) {
                        Intent notificationIntent = new Intent(this, SOSActivity.class);
                        // NEW_TASK is required to start an activity from a service context;
                        // CLEAR_TASK is added only when CynoLin.clearTasksNeeded is set, so the
                        // alarm then opens in a fresh task.
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (CynoLin.clearTasksNeeded) {
                            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        notificationIntent.putExtra("uid", uid);
                        notificationIntent.putExtra("gid", gid);
                        notificationIntent.putExtra("groupName", sosObject.getString("groupName"));
                        notificationIntent.putExtra("fullName", sosObject.getString("fullName"));
                        if (sosObject.has("source")) {
                            notificationIntent.putExtra("source", sosObject.getString("source"));
                        }
                        startActivity(notificationIntent);
                        Log.d("CheckSOSTask", "SOS BROADCAST RECEIVED. ALARMING IMMEDIATE!!!");
                        // The notification is posted after the alarm screen starts, so it stays
                        // available afterwards and leads to the group in DSMainAct when tapped.
                        requestNotification(sosObject.getString("groupName"), sosObject.getString("fullName"), gid, uid, "SOS");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the watcher period for a non-null interval, then replaces the Timer and its task
     * without scheduling them; callers that want it running follow with task.schedule(SOSTimer,
     * 1000, sosTimerMsec). A cancelled Timer and an already scheduled TimerTask cannot be
     * scheduled again, hence both are rebuilt.
     */
    public void setSOSTimer(Integer interval) {
        if (interval != null) {
            sosTimerMsec = interval;
        }
        if (task != null) {
            task.cancel();
        }
        // With a null interval this logs null although the previous period is kept.
        Log.d("DSSOSWatcherService", "Setting SOS watcher timer to " + interval + " milliseconds");

        task = new Timer();
        SOSTimer = new DSSOSWatcherTimer(DSWatcherService.this);
    }

    /**
     * Stops the ping timer, pong deadline, SOS and feedback timers and the restart handler,
     * unregisters the three receivers from onCreate, destroys the watcher consumer, interrupts its
     * thread and shuts messaging down.
     */
    @Override
    public void onDestroy() {
        services.setServiceNotRunning("DSSOSWatcherService");

        if (sosPingerTimer != null) {
            sosPingerTimer.cancel();
            sosPingerTimer = null;
        }
        if (sosPingerTimeoutHandler != null) {
            sosPingerTimeoutHandler.removeCallbacksAndMessages(null);
            sosPingerTimeoutHandler = null;
        }
        if (SOSTimer != null) {
            SOSTimer.cancel();
            SOSTimer = null;
        }
        if (feedbackTimer != null) {
            feedbackTimer.cancel();
        }
        if (restartHandler != null) {
            restartHandler.removeCallbacksAndMessages(null);
            restartHandler = null;
        }
        feedbackTimer = null;
        SOSTimer = null;
        unregisterReceiver(srvMode);

        if (sosConsumer != null) {
            sosConsumer.destroy();
            sosConsumer = null;
        }

        if (consumersRunner != null) {
            consumersRunner.interrupt();
            consumersRunner = null;
        }
        unregisterReceiver(groupStatusChanges);
        unregisterReceiver(messagingStatus);

        if (messaging != null) {
            messaging.destroyListeners();
            messaging.destroy();
        }
    }


    /**
     * Service mode "0" selects a 60000 ms watcher period and any other mode 15000 ms; intents
     * without a mode extra are ignored. setSOSTimer also cancels the running watcher Timer and
     * leaves the new one unscheduled.
     */
    BroadcastReceiver srvMode = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("mode")) {
                if (intent.getStringExtra("mode").equals("0")) {
                    setSOSTimer(60000);
                } else {
                    setSOSTimer(15000);
                }
            }
        }
    };

    /**
     * The first check runs 300 ms after this call, then every 3,600,000 ms. sosFeedbackCheckTask
     * is a single TimerTask instance and Timer refuses to schedule a task twice, so this succeeds
     * only once per service instance.
     */
    public void enableFeedbackTimer(){
        if (feedbackTimer != null){
            feedbackTimer.cancel();
        }
        feedbackTimer = new Timer();
        feedbackTimer.schedule(sosFeedbackCheckTask, 300, SOS_FEEDBACK_CHECK_INTERVAL * 1000);
    }

    /**
     * Reacts to a gid going online or offline: "online" declares and binds it on the watcher
     * consumer, any other status unbinds it, and nothing happens before the consumer is ready. The
     * status extra must be present, since equals is called on it.
     */
    BroadcastReceiver groupStatusChanges = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String gid = intent.getStringExtra("gid");
            String newStatus = intent.getStringExtra("status");
            if (newStatus.equals("online")) {
                if (sosConsumer != null) {
                    sosConsumer.declareExchange(gid);
                    sosConsumer.bindQueue(gid);
                }
            } else {
                if (sosConsumer != null) {
                    sosConsumer.unbindQueue(gid);
                }
            }
        }
    };

    /**
     * Only "connected" and "disconnected" matter: connected cancels the watcher Timer,
     * disconnected rebuilds it and runs SOSTimer after 1000 ms and then every sosTimerMsec ms,
     * e.g. every 15 s by default or 60 s in mode "0".
     */
    BroadcastReceiver messagingStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String newStatus = intent.getStringExtra("status");
            if (newStatus.equals("connected")) {
                // The cancelled Timer stays in task, so a later matching pong does not recreate it
                // while messaging is connected.
                if (task != null) {
                    task.cancel();
                }
            } else {
                if (newStatus.equals("disconnected")) {
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }
                    // setSOSTimer(null) keeps the current period and supplies fresh Timer and task
                    // objects, which must exist before the schedule call below.
                    setSOSTimer(null);
                    task.schedule(SOSTimer, 1000, sosTimerMsec);
                }
            }
        }
    };

    /**
     * Asks the server for pending SOS feedback, at most once per warn interval.
     */
    TimerTask sosFeedbackCheckTask = new TimerTask() {
        @Override
        public void run() {
                // Example: with sosWarnStoreTime at 1000 s and the clock at 80000 s the gap is
                // 79000 s, under 86400, so nothing is asked; the hourly runs keep checking until a
                // full day has passed.
                if ((((System.currentTimeMillis() / 1000L)) - CynoLin.sosWarnStoreTime) >= SOS_FEEDBACK_WARN_INTERVAL) {

                    executeReturnableSimpleHTTPTask checkSOSFeedbackTask = new executeReturnableSimpleHTTPTask("PendingSOSFeedback", "none");
                    checkSOSFeedbackTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                        @Override
                        public void onReturnableSimpleHTTPTask(String object) {
                            try {
                                JSONObject json = new JSONObject(object);
                                if (json.has("data")) {
                                    JSONObject data = new JSONObject(json.getString("data"));
                                    if (data.has("hasPendingFeedback") &&
                                            data.getString("hasPendingFeedback").equals("true") && data.has("feedbackUrl")) {
                                        Log.d("DSSOSWatcherService", "Pending Feedback found. Scheduling for the next restore/launch.");
                                        // Only a positive answer moves sosWarnStoreTime forward,
                                        // so after a negative answer the next hourly run asks
                                        // again.
                                        CynoLin.sosWarnStoreTime = (System.currentTimeMillis() / 1000L);
                                        CynoLin.sosFeedbackUrl = data.getString("feedbackUrl");
                                        CynoLin.sosPendingWarn = true;
                                        CynoLin.sosJustWarned = false;
                                    } else {
                                        Log.d("DSSOSWatcherService", "No Pending Feedback found.");
                                        // A negative answer clears any earlier pending warning and
                                        // its URL.
                                        CynoLin.sosFeedbackUrl = null;
                                        CynoLin.sosPendingWarn = false;
                                        CynoLin.sosJustWarned = false;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // execute() uses the default AsyncTask executor, unlike the thread pool used
                    // for the group list.
                    checkSOSFeedbackTask.execute();
                }
        }
    };

    /**
     * Called when the pinger channel is ready; purpose is not checked, so any allocated channel
     * becomes the pinger channel. The ping timer is replaced: first ping after 1000 ms, then one
     * every 60000 ms.
     */
    @Override
    public void onChannelAllocated(DSChannel channel, String purpose) {
        sosPingerChannel = channel;
        if (sosPingerTimer != null) {
            sosPingerTimer.cancel();
            sosPingerTimer = null;
        }
        try {
            // A new Timer is needed each time because a cancelled Timer cannot schedule again, and
            // getPingerTimerTask returns a new task for the same reason.
            sosPingerTimer = new Timer();
            sosPingerTimer.schedule(getPingerTimerTask(), 1000, 60000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        Log.d("SOSWatcher", "SOS pinger set up.");
    }

    /**
     * Builds the periodic ping task: each run sends a ping and arms a 10 s pong deadline on the
     * main looper. Timeline: ping at 0 s, no pong by 10 s drops the watcher Timer, and at 20 s
     * consumers, pinger and watcher timer are rebuilt and the watcher task is scheduled.
     */
    private TimerTask getPingerTimerTask() {
        return new TimerTask() {
            public void run() {
                if (sosPingerChannel != null) {
                    if (sendPing()) {
                        // The previous deadline is cleared first so only one is pending per ping;
                        // with pings 60 s apart it has normally fired or been cleared already.
                        if (sosPingerTimeoutHandler != null) {
                            sosPingerTimeoutHandler.removeCallbacksAndMessages(null);
                            sosPingerTimeoutHandler = null;
                        }
                        sosPingerTimeoutHandler = new Handler(Looper.getMainLooper());
                        sosPingerTimeoutHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // With task dropped, a matching pong that still arrives for this
                                // ping recreates it through setSOSTimer(null).
                                if (task != null) {
                                    task.cancel();
                                    task = null;
                                }

                                Log.d("SOSWatcher", "Pong not received. Is broker down?");
                                // Only one reconfiguration can be pending at a time; the runnable
                                // clears reConfigHandler when it finishes.
                                if (reConfigHandler == null) {
                                    reConfigHandler = new Handler(Looper.getMainLooper());
                                    reConfigHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Forcing not_set_up keeps setupConsumers from being
                                            // suppressed, even if the consumers had reported
                                            // ready.
                                            sosConsumerStatus = SOS_CONSUMER_NOT_SET_UP;
                                            setupConsumers();
                                            setupSosPinger();
                                            setSOSTimer(15000);
                                            // setSOSTimer(15000) resets the period to 15 s
                                            // whatever service mode was set, then the watcher task
                                            // starts after 1000 ms.
                                            task.schedule(SOSTimer, 1000, sosTimerMsec);
                                            reConfigHandler = null;
                                        }
                                    }, 10000);
                                }
                            }
                        }, 10000);
                    } else {
                        Log.d("SOSWatcher", "Ping not sent: channel error detected");
                    }
                } else {
                    Log.d("SOSWatcher", "Ping not sent: channel unavailable.");
                }
            }
        };
    }

    /**
     * Retries the channel request every 3000 ms for as long as allocation keeps failing; each
     * retry goes through setupSosPinger, which first closes any channel still held.
     */
    @Override
    public void onChannelNotAllocated(String purpose) {
        final Handler tmr = new Handler(getMainLooper());
        tmr.postDelayed(new Runnable() {
            public void run() {
                setupSosPinger();
            }
        }, 3000);
    }
}
