package io.cynolin.android.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Polls the mailbox in the background. It stores the result in DSMailboxManager, notifies unread
 * push messages, and broadcasts "mailboxUpdated".
 */
public class DSMailboxService extends Service {

    private mailboxGetterTask mboxTask;
    private DSMailboxManager mailboxManager = DSMailboxManager.getInstance();

    private Timer getterTimer;
    private boolean isTimerStarted = false;

    private DSSvcTable services = DSSvcTable.getInstance();

    /**
     * An AsyncTask can execute only once, so a finished task is replaced. A task still running is
     * left alone, so polls never overlap.
     */
    private TimerTask getterTask = new TimerTask() {
        @Override
        public void run() {
            if(mboxTask.getStatus() == AsyncTask.Status.FINISHED)
                mboxTask = new mailboxGetterTask();

            if(mboxTask.getStatus() == AsyncTask.Status.PENDING)
                mboxTask.execute();
        }
    };

    @Override
    public void onCreate() {
        Log.d("DSMailboxService", "Mailbox service is initializing...");
        mboxTask = new mailboxGetterTask();
        // Marks the service as running in DSSvcTable under this name; onDestroy clears the mark.
        services.setServiceRunning("DSMailboxService");
        startMboxGetter();
    }

    @Override
    public void onDestroy() {
        Log.d("DSMailboxService", "Mailbox service is stopping..");
        services.setServiceNotRunning("DSMailboxService");
        if (getterTimer != null && isTimerStarted)
            getterTimer.cancel();
    }

    public void startMboxGetter() {
        // Fetches immediately, then the timer repeats every 300000 ms (5 minutes), with the first
        // tick after 5 minutes.
        mboxTask = new mailboxGetterTask();
        mboxTask.execute();
        // A TimerTask can be scheduled only once, and a second schedule throws
        // IllegalStateException.
        if(!isTimerStarted) {
            getterTimer = new Timer();
            getterTimer.schedule(getterTask, 300000, 300000);
            isTimerStarted = true;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public class mailboxGetterTask extends AsyncTask<Void, Void, JSONObject> {

        private DSsessionManager sm;
        private DSAPIClient client;

        @Override
        protected void onPreExecute() {
            try {
                sm = DSsessionManager.getInstance();
                // Without a session the client stays null, doInBackground returns null, and
                // onPostExecute does nothing.
                if(sm != null) {
                    client = new DSAPIClient();
                    client.setSessionKey(sm.getSessionKey());
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            JSONObject jsonResult = null;
            if(sm != null && client != null) {
                try {
                    jsonResult = client.execute("getMailbox", "none");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(jsonResult != null)
                    return jsonResult;
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonResult) {
            if (jsonResult == null)
                return;
            try {
                // "data" is a JSON string parsed a second time. If the outer result is not "true"
                // or data is "1", the mailbox is cleared. If the inner result is not "true", the
                // old mailbox is kept. A missing outer "result" throws, which is ignored.
                if (jsonResult.getString("result").equals("true") && jsonResult.has("data") && !jsonResult.getString("data").equals("1")) {
                    JSONObject mailbox = new JSONObject(jsonResult.getString("data"));
                    if (mailbox.has("result")) {
                        if (mailbox.getString("result").equals("true")) {
                            // The manager is updated before the broadcast, so receivers that read
                            // it see the new data.
                            mailboxManager.updateMailbox(mailbox);
                            checkIfHasNew(mailbox);
                            Intent mboxIntent = new Intent("mailboxUpdated");
                            sendBroadcast(mboxIntent); // Let's notify any activities that mailbox is updated
                        }
                    }
                } else
                    mailboxManager.updateMailbox(null);
            } catch (JSONException ignored) { }
        }
    }

    /**
     * Notifies each unread message with ispush "1" once, skipping ids already in
     * mboxNotifications.
     */
    public void checkIfHasNew(JSONObject incomingMbox) {
        JSONObject mailbox;
        try {
            mailbox = incomingMbox.getJSONObject("mbox");
            Iterator<String> mailboxIterator = mailbox.keys();

            while(mailboxIterator.hasNext()) {
                String item = mailboxIterator.next();
                if(mailbox.get(item) instanceof JSONObject) {
                    JSONObject msgItem = mailbox.getJSONObject(item);
                    if (msgItem.getString("isread").equals("0")) {
                        if (msgItem.has("ispush")) {
                            if (msgItem.getString("ispush").equals("1")) {
                                if (DSMailboxManager.mboxNotifications.get(msgItem.getInt("id")) == null)
                                    createPushNotification(msgItem.getInt("id"), msgItem.getString("title"));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private NotificationCompat.Builder mBuilder;
    private NotificationManager nm;

    public void createPushNotification(int msgId, String msgTitle) {
        Intent notificaitonIntent = new Intent(getApplicationContext(), DSMailboxAct.class);
        notificaitonIntent.putExtra("openMessage", "true");
        notificaitonIntent.putExtra("id", String.valueOf(msgId));

        // Request code 99 is the same for every message. With FLAG_UPDATE_CURRENT they share one
        // PendingIntent, and each call replaces its "id" extra with the newest id.
        notificaitonIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent contentIntent =
                PendingIntent.getActivity(
                        getApplicationContext(), 99, notificaitonIntent, PendingIntent.FLAG_UPDATE_CURRENT
                );

        if(nm == null)
            nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels are required from API 26. Creating one with an existing id does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel inboxChannel = new NotificationChannel("inboxNotification", "DS Inbox Notifications", NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(inboxChannel);
            if(mBuilder == null) {
                mBuilder = new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.ic_message)
                                .setWhen(System.currentTimeMillis())
                                .setChannelId("inboxNotification")
                                .setDefaults(Notification.DEFAULT_VIBRATE)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(msgTitle))
                                .setContentText(msgTitle)
                                .setContentIntent(contentIntent)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setTicker(msgTitle);

                nm.notify(msgId, mBuilder.build());
            }
        } else if (Build.VERSION.SDK_INT > 19) {
                mBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_message)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(contentIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msgTitle))
                        .setContentText(msgTitle)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setTicker(msgTitle);

                nm.notify(msgId, mBuilder.build());
        } else {
            mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setWhen(System.currentTimeMillis())
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msgTitle))
                    .setContentText(msgTitle)
                    .setContentIntent(contentIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setTicker(msgTitle);

            nm.notify(msgId, mBuilder.build());
        }

        // Recorded after posting so later polls skip this id.
        DSMailboxManager.mboxNotifications.put(msgId, true);
    }

    public void uNotifyHasNewInbox() {
        if(nm == null)
            nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 999 is the fixed id used by notifyHasNewInbox.
        nm.cancel(999);
    }

    public void notifyHasNewInbox() {
        Intent notificaitonIntent = new Intent(getApplicationContext(), DSMailboxAct.class);
        // Request code 0 keeps this PendingIntent apart from the per-message one, which uses 99.
        PendingIntent contentIntent =
                PendingIntent.getActivity(
                        getApplicationContext(), 0, notificaitonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        if(nm == null)
            nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel inboxChannel = new NotificationChannel("inboxNotification", "Drive Social Inbox Notifications", NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(inboxChannel);
                mBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_message)
                        .setContentTitle(getString(R.string.inbox_notification))
                        .setWhen(System.currentTimeMillis())
                        .setChannelId("inboxNotification")
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setTicker(getString(R.string.inbox_notification));
                mBuilder.setContentIntent(contentIntent);
                // The fixed id 999 means repeated calls replace one summary notification rather
                // than stacking them.
                nm.notify(999, mBuilder.build());
        } else if (Build.VERSION.SDK_INT > 19) {
                mBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_message)
                        .setContentTitle(getString(R.string.inbox_notification))
                        .setWhen(System.currentTimeMillis())
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setTicker(getString(R.string.inbox_notification));
                mBuilder.setContentIntent(contentIntent);
                nm.notify(999, mBuilder.build());
        } else {
            mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.inbox_notification))
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setTicker(getString(R.string.inbox_notification));
            mBuilder.setContentIntent(contentIntent);
            nm.notify(999, mBuilder.build());
        }
    }
}
