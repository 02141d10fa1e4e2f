/*
 * Builds and runs one group's chat screen. onViewCreated loads a default avatar and calls
 * InitChat. InitChat first fetches the user's own uid when CynoLin.uid is unset, then posts
 * chatInitRunnable after 500 ms. That runnable replays every stored message of the group through
 * addNewChatMessage, marks each one read and reveals the chat layout. After that,
 * newMessagesReceiver appends only unread rows, and only when a broadcast names this gid.
 * addNewChatMessage picks one of four row layouts from the sender and from whether the body is
 * media, while sendButtonMode switches the one action button between send, microphone and
 * stop-recording.
 */
package io.cynolin.android.app;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.ybq.android.spinkit.SpinKitView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment showing one group's chat, identified by gid. While resumed it listens for the
 * "io.cynolin.CHAT_NEW_MESSAGE" broadcast.
 */
public class DSChatView extends Fragment {

    /**
     * Group id of the chat, set only by InitChat and compared with the "dest" extra of each
     * broadcast; while it is null, every incoming broadcast is ignored.
     */
    private String gid;


    /**
     * Inflater for message rows, fetched lazily from the activity on the first addNewChatMessage
     * call; the inflater passed to onCreateView is not stored here.
     */
    private LayoutInflater inflater;
    /**
     * Request code passed to ActivityCompat.requestPermissions when the microphone button is
     * tapped without RECORD_AUDIO granted.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    /**
     * Row kinds for addNewChatMessage: a row is SENT when its uid parses to the same int as
     * CynoLin.uid, otherwise RECEIVED.
     */
    private static final int CHAT_TYPE_MESSAGE_RECEIVED = 1;
    private static final int CHAT_TYPE_MESSAGE_SENT = 2;
    /**
     * Default avatar decoded from the asset photo.png in onViewCreated. It is shown until a real
     * avatar loads, and is scaled to 76x76 pixels for senders whose name is not cached.
     */
    private Bitmap AvaPhoto;
    /**
     * Name labels waiting for a whoIsTask answer, keyed by a random int tag in 1000..10000998; the
     * listener finds the label by the tag it gets back and then removes the entry.
     */
    private LinkedHashMap<Integer,TextView> pendingUids = new LinkedHashMap<>();
    /**
     * Avatar views waiting for DSAsyncAvatarLoader, keyed by a random tag kept as a string that is
     * also set as the view's own tag; the done callback resolves the view through this map and
     * removes the key.
     */
    private LinkedHashMap<String,CircleImageView> avatarQueue = new LinkedHashMap<>();
    private boolean permissionToRecordAccepted = false;
    /**
     * Permission list requested when recording is started without RECORD_AUDIO granted.
     */
    private String [] permissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * Avatar hash registry created in onViewCreated; addNewChatMessage asks it whether a sender's
     * hash is registered and on disk, and calls getFile with the hash otherwise.
     */
    private DSAvatarHashesManager avaHash;
    /**
     * Static, so one value is shared by all instances; it is assigned in onViewCreated and used
     * there to open photo.png.
     */
    static AssetManager assetManager;
    private Bundle outBundle;
    private MediaPlayer  player;
    private MediaRecorder recorder;
    /**
     * Copied from mediaManager in onViewCreated.
     */
    private String RECORD_FILENAME = null;
    /**
     * Text the message box held when recording mode began, stored only when the box was not empty;
     * whenever it is non-null, sendButtonMode writes it back into the box.
     */
    private String msgBeforeRecord;
    /**
     * Playback and recording manager. onDestroy sets it to null, and startPlaying, stopPlaying and
     * addNewChatMessage fetch it again through getInstance when it is null.
     */
    private DSMediaManager mediaManager = DSMediaManager.getInstance();
    /**
     * Message store: init reads all of the group's rows, each broadcast reads only the unread
     * rows, and every row shown is marked read.
     */
    private DSChatStoreDb chatStoreDb = DSChatStoreDb.getInstance();




    private RelativeLayout preMsgWindow;
    /**
     * Container that every message row is appended to. chatInitRunnable clears it before replaying
     * the history, and its bottom is the scroll target.
     */
    private LinearLayout msgWindow;
    /**
     * Assigned in chatInitRunnable; the scrolls posted by onReceive and by chatInitRunnable both
     * use it.
     */
    private ScrollView chatScroll;
    private View chatFragmentView;
    private Button sendButton;
    private EditText messageArea;
    /**
     * Created by chatInitRunnable to repost taskRunnable; onDestroy removes that callback from it.
     */
    private Handler taskHandler;
    /**
     * Bound to the looper of the thread that constructs the fragment; used to post scrolls to the
     * bottom of the list.
     */
    private Handler scrollHandler = new Handler();
    private Thread thread;
    private CoordinatorLayout chatViewScreen;
    private LinearLayout chatMessageContainer;
    static JSONObject msg;
    private LinearLayout chatInnerLayout;
    /**
     * Spinner shown from onViewCreated until chatInitRunnable finishes the replay and swaps it for
     * chatInnerLayout.
     */
    private SpinKitView loadingBar;

    /**
     * True once onStop has tried to unregister the receiver, so that neither onStop nor onDestroy
     * unregisters it twice; onResume sets it back to false when it registers the receiver again.
     */
    private boolean alreadyStopped = false;

    /**
     * Factory that passes the group id through the argument bundle under key "gid", which
     * onViewCreated reads to start InitChat. Keeping it in the arguments means the id survives
     * when the system recreates the fragment.
     */
    public static DSChatView newInstance(final String gid){

        DSChatView chatView = new DSChatView();
        Bundle args = new Bundle();

        args.putString("gid",gid);
        chatView.setArguments(args);

        return chatView;
    }


    /**
     * Unregisters the new-message receiver once per stop. A missing activity
     * (NullPointerException) or a receiver that is not registered (IllegalArgumentException) is
     * only logged, and the finally block marks the stop either way, so onDestroy skips its own
     * unregister.
     */
    @Override
    public void onStop() {
        super.onStop();

        if(!this.alreadyStopped){
            try{
                getActivity().unregisterReceiver(newMessagesReceiver);
            } catch(NullPointerException | IllegalArgumentException e){
                e.printStackTrace();
            } finally {
                this.alreadyStopped = true;
            }
        }

    }

    /**
     * Registers the receiver on every resume, paired with the unregister in onStop. Clearing
     * alreadyStopped first lets the next onStop or onDestroy remove the receiver again; a missing
     * activity is only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.alreadyStopped = false;
        try {
            getActivity().registerReceiver(newMessagesReceiver, new IntentFilter("io.cynolin.CHAT_NEW_MESSAGE"));
        } catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Only delegates to the superclass; all setup happens in onViewCreated and InitChat.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the view unattached (attachToRoot false), as a fragment must, and onViewCreated then
     * wires it up.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_dschat_view, container, false);
    }


    /**
     * Tears down in a fixed order: it clears the global chat flag, ends any playback or recording
     * in progress, stops the taskRunnable loop, drops mediaManager and unregisters the receiver
     * unless onStop already did.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CynoLin.isChatActive = false;
        // MEDIA_IS_PLAYING is ended with stop() and MEDIA_IS_RECORDING with stopRecord().
        if (DSMediaManager.mediaState == DSMediaState.MEDIA_IS_PLAYING) {
            mediaManager.stop();
        }

        if (DSMediaManager.mediaState == DSMediaState.MEDIA_IS_RECORDING) {
            // The state is reset to MEDIA_IS_IDLE before stopRecord is called, so it already reads
            // MEDIA_IS_IDLE during that call.
            DSMediaManager.mediaState = DSMediaState.MEDIA_IS_IDLE;
            mediaManager.stopRecord();
        }


        // Without this removal taskRunnable would go on reposting itself every 300 ms after the
        // fragment is gone.
        if(taskHandler!=null && taskRunnable != null)
            taskHandler.removeCallbacks(taskRunnable);

        // Later callers such as startPlaying or stopPlaying fetch the manager again through
        // getInstance.
        mediaManager = null;
        // The alreadyStopped check keeps this from unregistering a receiver that onStop already
        // removed; a receiver that is not registered throws IllegalArgumentException, which is
        // only logged.
        try{
            if(!alreadyStopped)
                getActivity().unregisterReceiver(newMessagesReceiver);
        } catch(IllegalArgumentException e){
            e.printStackTrace();
        }

    }

    /**
     * Appends the group's unread rows when a broadcast's "dest" extra equals gid, and ignores
     * broadcasts for other groups or any that arrive before InitChat sets gid. Each row is marked
     * read right after it is drawn, so the next broadcast does not draw it again.
     */
    BroadcastReceiver newMessagesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (gid != null && gid.equals(intent.getStringExtra("dest"))) {
                    Cursor cursor = chatStoreDb.getUnreadMessagesFromGroup(gid);

                    // With zero rows moveToFirst returns false and the count check skips the loop,
                    // but the cursor is still closed below.
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0) {
                        do {
                            String rowid = cursor.getString(cursor.getColumnIndex("rowid"));
                            String uid = cursor.getString(cursor.getColumnIndex("uid"));
                            String body = cursor.getString(cursor.getColumnIndex("body"));
                            String ts = cursor.getString(cursor.getColumnIndex("ts"));
                            // Both uids go through Integer.parseInt, so the stored uid "0042" and
                            // CynoLin.uid "42" count as the same sender and give a SENT row.
                            int chatType = (Integer.parseInt(uid) == Integer.parseInt(CynoLin.uid)) ? CHAT_TYPE_MESSAGE_SENT : CHAT_TYPE_MESSAGE_RECEIVED;

                            addNewChatMessage(rowid, uid, body, chatType, ts);
                            chatStoreDb.setMessageRead(rowid);
                        } while (cursor.moveToNext());

                        // The scroll runs 500 ms later, after the appended rows have had time for
                        // a layout pass, so getBottom takes them into account.
                        scrollHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chatScroll.smoothScrollTo(0, msgWindow.getBottom());
                            }
                        }, 500);
                    }
                    cursor.close();
                }
            } catch (IllegalStateException e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Pads an int to at least two digits: 7 gives "07", while 123 stays "123"; String.format uses
     * the default locale.
     */
    private String ldzero(int data){
        return String.format("%02d", data);
    }

    /**
     * Builds one row view and appends it to msgWindow. Received rows also resolve the sender's
     * name and avatar, and sent rows show only the body or a play button. Any NullPointerException
     * inside, for example when there is no activity, drops the row and is only logged.
     */
    public void addNewChatMessage(final String rowid, final String uidFrom, String bodyFrom, final int type, String timestamp){

        try{

            // Fetched once from the activity and then reused for every later row.
            if(this.inflater == null)
                this.inflater = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // ts holds whole seconds, so "90" becomes 90000 ms before it is formatted.
            Date date = new java.util.Date(Long.parseLong(timestamp) * 1000);
            // The pattern gives 24-hour time followed by day/month/year, all zero-padded, in the
            // default time zone.
            SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH:mm:ss dd/MM/yyyy");

            String timeText = sdf.format(date);

            // The icons need explicit bounds because setCompoundDrawables, unlike
            // setCompoundDrawablesWithIntrinsicBounds, draws nothing without them.
            final Drawable dwPlay = AppCompatResources.getDrawable(getActivity(), R.drawable.usrminiplay);
            dwPlay.setBounds(0, 0, dwPlay.getMinimumWidth(), dwPlay.getMinimumHeight());

            final Drawable dwStop = AppCompatResources.getDrawable(getActivity(), R.drawable.usrministop);
            dwStop.setBounds(0, 0, dwStop.getMinimumWidth(), dwStop.getMinimumHeight());

            // Fetched again because onDestroy may already have set the manager to null.
            if(mediaManager == null)
                mediaManager = DSMediaManager.getInstance();

            switch (type) {
                case CHAT_TYPE_MESSAGE_RECEIVED:


                    // isMediaMessage chooses between the audio row and the plain text row for the
                    // same body.
                    if (mediaManager.isMediaMessage(bodyFrom)) {

                        final View mediaMessageRecvView = inflater.inflate(R.layout.view_chat_audio_recv, null);

                        final TextView tvChatName = (TextView) mediaMessageRecvView.findViewById(R.id.chatName);
                        final CircleImageView avatarView = (CircleImageView) mediaMessageRecvView.findViewById(R.id.chatPhoto);
                        final Button ivMediaButton = (Button) mediaMessageRecvView.findViewById(R.id.mediaButton);
                        ivMediaButton.setCompoundDrawables(null, null, dwPlay, null);
                        ivMediaButton.bringToFront();
                        // The row id is kept on the button as its tag.
                        ivMediaButton.setTag(rowid);

                        final ProgressBar spMediaBar = (ProgressBar) mediaMessageRecvView.findViewById(R.id.mediaBar);
                        // The bar starts empty and determinate; a tap makes it indeterminate until
                        // playback reports its duration.
                        spMediaBar.setIndeterminate(false);
                        spMediaBar.setProgress(0);

                        final DSGroupManagerDb db = DSGroupManagerDb.getInstance();
                        // A null name means the uid is not in the local cache, which starts the
                        // whoIs lookup below.
                        final String nameFromCache = db.getNameByUid(uidFrom);
                        TextView when = (TextView) mediaMessageRecvView.findViewById(R.id.chatWhen);
                        when.setText(timeText);

                        if (nameFromCache == null) {

                            // Posting to a Handler on the current looper defers the lookup until
                            // this call has returned and the row has been added.
                            final Handler installUid = new Handler();

                            installUid.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A random tag in 1000..10000998 links the label to the
                                    // answer; whoIsTask hands the same tag back to onWhoIs.
                                    int atag = (new Random().nextInt(9999999)) + 1000;
                                    pendingUids.put(atag, tvChatName);
                                    // Only the part of the uid before the first underscore is
                                    // looked up: "17_a" sends "17", and a uid with no underscore
                                    // is sent whole.
                                    whoIsTask task = new whoIsTask(uidFrom.split("_")[0]);
                                    task.setWhoIsListenner(new OnWhoIsListenner() {
                                        @Override
                                        public void onWhoIs(String response, String name, int tag) {
                                            // Finds the label by tag, sets the name, caches it
                                            // under the response value, then frees the entry.
                                            pendingUids.get(tag).setText(name);
                                            db.updateUidCache(response, name);
                                            pendingUids.remove(tag);
                                        }
                                    }, atag);
                                    try {
                                        // Runs on the shared thread pool so several lookups can
                                        // overlap; if the pool rejects the task, the label keeps
                                        // its placeholder.
                                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                                    } catch(RejectedExecutionException e){
                                        e.printStackTrace();
                                    }
                                }
                            });

                            // Until the lookup answers, the row shows the default avatar scaled to
                            // 76x76 pixels and a placeholder such as "uid_17" for uid "17".
                            avatarView.setImageBitmap(Bitmap.createScaledBitmap(AvaPhoto, 76, 76, true));
                            tvChatName.setText("uid_" + uidFrom);
                            when.setText(timeText);

                        } else {
                            // Random tag lets the async avatar loader find this view again
                            String tag = String.valueOf(new Random().nextInt(9999999) + 1000);

                            // The tag goes both on the view and into avatarQueue, so the loader
                            // callback can check that the view still carries it before drawing.
                            avatarView.setTag(tag);
                            avatarView.setImageBitmap(AvaPhoto);
                            tvChatName.setText(nameFromCache);
                            avatarQueue.put(tag, avatarView);

                            // A file is loaded only when the hash is both registered and present
                            // on disk; otherwise the default avatar stays and avaHash.getFile is
                            // called with the hash.
                            if (avaHash.isRegistered(db.getAvatarHashByUid(uidFrom)) && avaHash.fileExists(db.getAvatarHashByUid(uidFrom))) {
                                // The avatar file is named by its hash inside the app's private
                                // files directory.
                                File avatarFile = new File(getActivity().getFilesDir(), db.getAvatarHashByUid(uidFrom));

                                DSAsyncAvatarLoader avaLoader = new DSAsyncAvatarLoader(avatarFile, String.valueOf(avatarView.getTag()));
                                avaLoader.setOnLoadAvatarThreadDoneListener(new OnLoadAvatarThreadDoneListener() {
                                    @Override
                                    public void onLoadAvatarThreadDone(Bitmap avatar, String tag) {
                                        // Falls back to the default photo when the bitmap is null
                                        // or the view's tag no longer equals this tag; the key is
                                        // removed whether or not the view was found.
                                        if (avatarQueue.get(tag) != null) {
                                            CircleImageView queuedAvatarView = avatarQueue.get(tag);

                                            if (avatar == null || !String.valueOf(queuedAvatarView.getTag()).equals(tag))
                                                avatarQueue.get(tag).setImageBitmap(AvaPhoto);
                                            else
                                                avatarQueue.get(tag).setImageBitmap(avatar);
                                        }
                                        avatarQueue.remove(tag);
                                    }
                                });
                                avaLoader.asyncLoad();
                            } else {
                                avatarView.setImageBitmap(AvaPhoto);
                                avaHash.getFile(db.getAvatarHashByUid(uidFrom));
                            }

                        }

                        // Each audio row gets its own listener holding isPlaying and one animator,
                        // so every row keeps its own play state and progress animation.
                        ivMediaButton.setOnClickListener(new View.OnClickListener() {
                            boolean isPlaying = false;
                            // Animates from 0 to the bar's max; the duration is set from the track
                            // length once playback starts.
                            ValueAnimator animator = ValueAnimator.ofInt(0, spMediaBar.getMax());

                            @Override
                            public void onClick(View v) {
                                try {
                                    // The first tap starts playback, and the bar spins until
                                    // playerIsPlaying arrives with the duration.
                                    if (!isPlaying) {
                                        spMediaBar.setIndeterminate(true);
                                        JSONObject extension = new JSONObject();
                                        extension.put("uid", uidFrom);
                                        // The sender uid and the gid travel with the media as an
                                        // extension JSON string.
                                        extension.put("gid", gid);
                                        // bodyFrom is parsed as JSON here; a body that is not
                                        // valid JSON ends in the catch below and nothing plays.
                                        startPlaying(new JSONObject(bodyFrom), extension, new DSMediaCallback() {
                                            @Override
                                            public void playerIsCompleted(String rowid) {
                                                isPlaying = false;
                                                // Only an animator that has started is cancelled
                                                // when playback completes.
                                                if (animator.isStarted())
                                                    animator.cancel();
                                                spMediaBar.setIndeterminate(false);
                                                spMediaBar.setProgress(0);
                                                ivMediaButton.setCompoundDrawables(null, null, dwPlay, null);
                                            }

                                            @Override
                                            public void playerIsPlaying(String rowid, int duration) {
                                                isPlaying = true;
                                                spMediaBar.setIndeterminate(false);

                                                // A duration of 0 or less leaves the bar empty, but
                                                // the icon still switches to stop.
                                                if (duration > 0) {
                                                    animator.setDuration(duration);
                                                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                        @Override
                                                        public void onAnimationUpdate(ValueAnimator animation) {
                                                            // The animated value becomes the bar progress,
                                                            // within 0..max.
                                                            spMediaBar.setProgress((int) animation.getAnimatedValue());
                                                        }
                                                    });
                                                    animator.addListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            super.onAnimationEnd(animation);
                                                        }
                                                    });
                                                    animator.start();
                                                }
                                                ivMediaButton.setCompoundDrawables(null, null, dwStop, null);
                                            }

                                            @Override
                                            public void playerError(String rowid) {
                                                isPlaying = false;
                                                spMediaBar.setIndeterminate(false);
                                                new DSToast(getActivity()).showToast(getString(R.string.media_toast_error), "short");
                                            }
                                        });
                                    }

                                    // This is a second check, not an else: it fires on a tap made
                                    // while playing, and also on the starting tap if
                                    // playerIsPlaying ran before startPlaying returned.
                                    if (isPlaying) {
                                        stopPlaying();
                                        isPlaying = false;
                                        animator.cancel();
                                        spMediaBar.setProgress(0);
                                        ivMediaButton.setCompoundDrawables(null, null, dwPlay, null);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        msgWindow.addView(mediaMessageRecvView);

                    } else {

                        // Plain received text row; the name and avatar handling repeats the media
                        // branch, using final copies for the inner classes.
                        View messageRecvView = inflater.inflate(R.layout.view_chat_message_recv, null);

                        TextView tvChatName = (TextView) messageRecvView.findViewById(R.id.chatName);
                        CircleImageView avatarView = (CircleImageView) messageRecvView.findViewById(R.id.chatPhoto);
                        TextView message = (TextView) messageRecvView.findViewById(R.id.chatMessage);

                        DSGroupManagerDb db = DSGroupManagerDb.getInstance();
                        String nameFromCache = db.getNameByUid(uidFrom);
                        TextView when = (TextView) messageRecvView.findViewById(R.id.chatWhen);
                        when.setText(timeText);

                        if (nameFromCache == null) {
                            final Handler installUid = new Handler();
                            // Final copies let the anonymous Runnable and listener capture the
                            // label and the db.
                            final TextView tvChatNameFinal = tvChatName;
                            final DSGroupManagerDb dbFinal = db;

                            installUid.post(new Runnable() {
                                @Override
                                public void run() {
                                    int atag = (new Random().nextInt(9999999)) + 1000;
                                    pendingUids.put(atag, tvChatNameFinal);
                                    whoIsTask task = new whoIsTask(uidFrom.split("_")[0]);
                                    task.setWhoIsListenner(new OnWhoIsListenner() {
                                        @Override
                                        public void onWhoIs(String response, String name, int tag) {
                                            pendingUids.get(tag).setText(name);
                                            dbFinal.updateUidCache(response, name);
                                            pendingUids.remove(tag);
                                        }
                                    }, atag);
                                    try {
                                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                                    } catch(RejectedExecutionException e){
                                        e.printStackTrace();
                                    }
                                }
                            });

                            avatarView.setImageBitmap(Bitmap.createScaledBitmap(AvaPhoto, 76, 76, true));
                            tvChatName.setText("uid_" + uidFrom);
                            when.setText(timeText);

                        } else {
                            // Random tag lets the async avatar loader find this view again
                            String tag = String.valueOf(new Random().nextInt(9999999) + 1000);

                            avatarView.setTag(tag);
                            avatarView.setImageBitmap(AvaPhoto);
                            tvChatName.setText(nameFromCache);
                            avatarQueue.put(tag, avatarView);

                            if (avaHash.isRegistered(db.getAvatarHashByUid(uidFrom)) && avaHash.fileExists(db.getAvatarHashByUid(uidFrom))) {
                                File avatarFile = new File(getActivity().getFilesDir(), db.getAvatarHashByUid(uidFrom));
                                DSAsyncAvatarLoader avaLoader = new DSAsyncAvatarLoader(avatarFile, String.valueOf(avatarView.getTag()));
                                avaLoader.setOnLoadAvatarThreadDoneListener(new OnLoadAvatarThreadDoneListener() {
                                    @Override
                                    public void onLoadAvatarThreadDone(Bitmap avatar, String tag) {
                                        if (avatarQueue.get(tag) != null) {
                                            CircleImageView queuedAvatarView = avatarQueue.get(tag);

                                            if (avatar == null || !String.valueOf(queuedAvatarView.getTag()).equals(tag))
                                                avatarQueue.get(tag).setImageBitmap(AvaPhoto);
                                            else
                                                avatarQueue.get(tag).setImageBitmap(avatar);
                                        }
                                        avatarQueue.remove(tag);
                                    }
                                });
                                avaLoader.asyncLoad();
                            } else {
                                avatarView.setImageBitmap(AvaPhoto);
                                avaHash.getFile(db.getAvatarHashByUid(uidFrom));
                            }
                        }

                        // The body is shown as it is, with no parsing.
                        message.setText(bodyFrom);
                        msgWindow.addView(messageRecvView);
                    }

                    break;
                // Sent rows carry no name or avatar, only the body or a play button and the time.
                case CHAT_TYPE_MESSAGE_SENT:


                    if (mediaManager.isMediaMessage(bodyFrom)) {

                        final View mediaMessageSentView = inflater.inflate(R.layout.view_chat_audio_sent, null);

                        final Button ivMediaButton = (Button) mediaMessageSentView.findViewById(R.id.mediaButton);
                        ivMediaButton.bringToFront();
                        // The row id is kept on the button as its tag, as in received rows.
                        ivMediaButton.setTag(rowid);
                        final ProgressBar spMediaBar = (ProgressBar) mediaMessageSentView.findViewById(R.id.mediaBar);
                        spMediaBar.setIndeterminate(false);
                        spMediaBar.setProgress(0);
                        ivMediaButton.setCompoundDrawables(null, null, dwPlay, null);

                        TextView when = (TextView) mediaMessageSentView.findViewById(R.id.chatSentWhen);
                        when.setText(timeText);

                        ivMediaButton.setOnClickListener(new View.OnClickListener() {
                            boolean isPlaying = false;
                            // Same per-row state as the received audio row: a play flag and one
                            // animator from 0 to the bar's max.
                            ValueAnimator animator = ValueAnimator.ofInt(0, spMediaBar.getMax());

                            @Override
                            public void onClick(View v) {
                                try {
                                    if (!isPlaying) {
                                        spMediaBar.setIndeterminate(true);
                                        JSONObject extension = new JSONObject();
                                        extension.put("uid", uidFrom);
                                        extension.put("gid", gid);
                                        startPlaying(new JSONObject(bodyFrom), extension, new DSMediaCallback() {
                                            @Override
                                            public void playerIsCompleted(String rowid) {
                                                isPlaying = false;
                                                // cancel on an animator that is not running does
                                                // nothing, so no isStarted check is needed here.
                                                animator.cancel();
                                                spMediaBar.setProgress(0);
                                                spMediaBar.setIndeterminate(false);
                                                ivMediaButton.setCompoundDrawables(null, null, dwPlay, null);
                                            }

                                            @Override
                                            public void playerIsPlaying(String rowid, int duration) {
                                                isPlaying = true;
                                                // Unlike the received row, a duration of 0 is
                                                // accepted here; setDuration(0) makes the animator
                                                // jump straight to max, filling the bar at once.
                                                if (duration >= 0) {
                                                    spMediaBar.setIndeterminate(false);
                                                    animator.setDuration(duration);
                                                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                        @Override
                                                        public void onAnimationUpdate(ValueAnimator animation) {
                                                            spMediaBar.setProgress((int) animation.getAnimatedValue());
                                                        }
                                                    });
                                                    animator.addListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            super.onAnimationEnd(animation);
                                                        }
                                                    });
                                                    animator.start();
                                                }
                                                ivMediaButton.setCompoundDrawables(null, null, dwStop, null);
                                            }

                                            @Override
                                            public void playerError(String rowid) {
                                                isPlaying = false;
                                                if (animator.isStarted())
                                                    animator.cancel();
                                                spMediaBar.setProgress(0);
                                                ivMediaButton.setCompoundDrawables(null, null, dwPlay, null);
                                                spMediaBar.setIndeterminate(false);
                                                new DSToast(getActivity()).showToast(getString(R.string.media_toast_error), "short");
                                            }
                                        });
                                    }

                                    if (isPlaying) {
                                        stopPlaying();
                                        isPlaying = false;
                                        animator.cancel();
                                        spMediaBar.setProgress(0);
                                        ivMediaButton.setCompoundDrawables(null, null, dwPlay, null);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        msgWindow.addView(mediaMessageSentView);


                    } else {
                        // Plain sent text row showing only the body and the time.
                        View messageSentView = inflater.inflate(R.layout.view_chat_message_sent, null);
                        TextView message = (TextView) messageSentView.findViewById(R.id.chatSentMessage);
                        message.setText(bodyFrom);
                        msgWindow.addView(messageSentView);
                        TextView when = (TextView) messageSentView.findViewById(R.id.chatSentWhen);
                        when.setText(timeText);
                    }

                    break;
            }
        } catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Runs 500 ms after InitChat on that handler's looper. It rebuilds the message list from the
     * store, sets up the text watcher, puts the button in microphone mode, starts the taskRunnable
     * loop and then swaps the spinner for the chat layout.
     */
    Runnable chatInitRunnable = new Runnable() {

        @Override
        public void run() {

            // The view is gone when the chat was left before this ran; a new view posts it again.
            if (getView() == null)
                return;

            // The result is not kept; the call only obtains the profile database instance.
            DSProfileDbCreate.getInstance();

            // Padding values are raw pixels, not dp.
            msgWindow.setPadding(20, 20, 20, 20);
            // Clearing first means a second run redraws the history instead of duplicating it.
            msgWindow.removeAllViews();

            messageArea = (EditText) chatFragmentView.findViewById(R.id.messageArea);

            // Each change in the text box picks the button mode: send (0) for non-empty text,
            // microphone (1) for empty text.
            messageArea.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Non-empty text, with length not 0, shows the send button; empty text brings
                    // back the microphone.
                    if (!s.equals("") && (s != null) && !s.equals(null) && s.length() != 0) {
                        sendButtonMode(0);
                    } else {
                        sendButtonMode(1);
                    }
                }


                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Starts in microphone mode, since the box is empty at this point.
            sendButtonMode(1);
            chatScroll = (ScrollView)chatFragmentView.findViewById(R.id.chatScroll);
            try {

                // Every stored message of the group is replayed, including those already marked
                // read.
                Cursor cursor = chatStoreDb.getAllMessagesFromGroup(gid);

                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    do {
                        String rowid = cursor.getString(cursor.getColumnIndex("rowid"));
                        String uid = cursor.getString(cursor.getColumnIndex("uid"));
                        String body = cursor.getString(cursor.getColumnIndex("body"));
                        String ts = cursor.getString(cursor.getColumnIndex("ts"));
                        // The same int comparison of uids as in onReceive decides whether the row
                        // is SENT or RECEIVED.
                        int chatType = (Integer.parseInt(uid) == Integer.parseInt(CynoLin.uid)) ? CHAT_TYPE_MESSAGE_SENT : CHAT_TYPE_MESSAGE_RECEIVED;
                        addNewChatMessage(rowid, uid, body, chatType, ts);
                        chatStoreDb.setMessageRead(rowid);
                    } while (cursor.moveToNext());
                }

                cursor.close();
                // The scroll is posted so that it runs after this runnable returns.
                scrollHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        chatScroll.smoothScrollTo(0, msgWindow.getBottom());
                    }
                });

            }
            catch (SQLiteBlobTooBigException | IllegalStateException e)
            {
                e.printStackTrace();
            }
            // Starting the loop here means onDestroy finds a taskHandler only once init has run.
            taskHandler = new Handler();
            taskHandler.post(taskRunnable);
            // Swapping visibility last keeps the half-built list hidden behind the spinner.
            loadingBar.setVisibility(View.GONE);
            chatInnerLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Reposts itself every 300 ms and does nothing else; the loop lasts until onDestroy removes
     * the callback.
     */
    Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            taskHandler.postDelayed(this, 300);
        }
    };

    /**
     * Caches the views, shows the spinner with the chat layout hidden, decodes the default avatar
     * and starts InitChat with the gid argument. Without arguments the spinner stays and no chat
     * loads.
     */
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        chatFragmentView = view;
        // Written through this, but the field is static, so every instance sees the latest value.
        this.assetManager = getActivity().getAssets();
        this.outBundle = savedInstanceState;

        Toolbar toolbar = (Toolbar) chatFragmentView.findViewById(R.id.toolbar);


        chatInnerLayout  = (LinearLayout) chatFragmentView.findViewById(R.id.chatInnerLayout);
        chatInnerLayout.setVisibility(View.GONE);

        loadingBar = (SpinKitView)chatFragmentView.findViewById(R.id.loadingBar);

        // Copies the recording file name; mediaManager must be non-null at this point.
        RECORD_FILENAME = mediaManager.RECORD_FILENAME;


        loadingBar = (SpinKitView)chatFragmentView.findViewById(R.id.loadingBar);
        loadingBar.setVisibility(View.VISIBLE);



        chatViewScreen = (CoordinatorLayout) view.findViewById(R.id.chatViewScreen);
        chatMessageContainer = (LinearLayout) view.findViewById(R.id.chatMessageContainer);

        sendButton = (Button)chatFragmentView.findViewById(R.id.sendButton);

        preMsgWindow = (RelativeLayout) chatFragmentView.findViewById(R.id.preMsgView);
        msgWindow = (LinearLayout) chatFragmentView.findViewById(R.id.msgView);

        // Created before InitChat so that every addNewChatMessage call finds it.
        avaHash = new DSAvatarHashesManager(getActivity());
        InputStream imageStream = null;
        try {
            imageStream = assetManager.open("photo.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // decodeStream returns null for a null stream, which leaves AvaPhoto null when the asset
        // failed to open.
        AvaPhoto = BitmapFactory.decodeStream(imageStream);
        if (imageStream != null) {
            try {
                imageStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // InitChat runs only when the fragment was created with arguments, as newInstance does.
        if(getArguments() != null)
            InitChat(getArguments().getString("gid"));
    }

    /**
     * Wraps the media JSON and the extension into a DSMediaContainer, attaches the callback when
     * one is given, and hands it to startPlayImmediate. The return value is always true and
     * carries no playback result; progress and errors come back through the callback.
     */
    public boolean startPlaying(final JSONObject jsonInput, final JSONObject extension, final DSMediaCallback callback) {


        if(mediaManager == null)
            mediaManager = DSMediaManager.getInstance();

        DSMediaContainer mediaContainer = new DSMediaContainer(jsonInput);
            mediaContainer.setExtension(extension.toString());
            if(callback != null)
                mediaContainer.setCallback(callback);

            mediaManager.startPlayImmediate(mediaContainer);


        return true;
    }

    /**
     * Called on the second tap of an audio row; it fetches the manager again if onDestroy set it
     * to null.
     */
    public void stopPlaying() {

        if(mediaManager == null)
            mediaManager = DSMediaManager.getInstance();

        // Stops and empties the queue only in MEDIA_IS_PLAYING. In any other state the call does
        // nothing.
        if (DSMediaManager.mediaState == DSMediaState.MEDIA_IS_PLAYING) {
            mediaManager.stop();
            mediaManager.clearQueue();
        }
    }

    /**
     * Uses mediaManager as it is, without fetching it again.
     */
    public void startRecording() {

        mediaManager.startRecord();
    }

    /**
     * The boolean from stopRecord decides whether the stop button goes on to send the recording.
     */
    public boolean stopRecording() {

        return mediaManager.stopRecord();

    }

    /**
     * True only when RECORD_AUDIO is already granted; it never prompts the user.
     */
    public boolean checkRecordPermissions(Activity act) {
        int audioRecordPermission = ContextCompat.checkSelfPermission(act, Manifest.permission.RECORD_AUDIO);

        return (audioRecordPermission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Converts dp to pixels at the system density: px = dp * densityDpi / 160. At 320 dpi, 70 dp
     * gives 140 px and 5 dp gives 10 px.
     */
    private static int convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }


    /**
     * Reconfigures the one action button: mode 0 shows a send label, 1 a microphone icon and 2 a
     * stop icon while recording. Each call first clears both listeners, resets the box to black
     * and enabled, and restores msgBeforeRecord before applying the mode. Any other mode value
     * leaves the button with no click listener, and a NullPointerException is only logged.
     */
    public void sendButtonMode(final int mode) {



        try {


            final Drawable dwStop;

            dwStop = AppCompatResources.getDrawable(getActivity(), R.drawable.usrstop);
            dwStop.setBounds(0, 0, dwStop.getMinimumWidth(), dwStop.getMinimumHeight());

            final Drawable dwMic = AppCompatResources.getDrawable(getActivity(), R.drawable.usrmic);
            dwMic.setBounds(0, 0, dwMic.getMinimumWidth(), dwMic.getMinimumHeight());

            // Looked up again from chatFragmentView on every call.
            sendButton = (Button) chatFragmentView.findViewById(R.id.sendButton);
            // Clearing both listeners first means only the chosen mode's listener remains.
            sendButton.setOnClickListener(null);
            sendButton.setOnLongClickListener(null);
            messageArea.setTextColor(Color.BLACK);
            messageArea.setEnabled(true);

            if (msgBeforeRecord != null) {
                messageArea.setText(msgBeforeRecord);
            }

            if (mode == 2) {

                messageArea.setTextColor(Color.RED);
                messageArea.setEnabled(false);
                // The draft is saved only when it is non-empty, and the box then shows the
                // recording label instead.
                if (messageArea.getText().length() != 0) {
                    msgBeforeRecord = messageArea.getText().toString();
                    messageArea.setText(getString(R.string.chat_text_recording));
                }


                LinearLayout.LayoutParams p;
                // Sized 70x40 dp with 5 dp margins, the same as in mode 1.
                p = new LinearLayout.LayoutParams(convertDpToPixel(70f), convertDpToPixel(40f));
                p.gravity = Gravity.CENTER;
                p.setMargins(
                        convertDpToPixel(5f),
                        convertDpToPixel(5f),
                        convertDpToPixel(5f),
                        convertDpToPixel(5f));

                sendButton.setLayoutParams(p);
                // The top padding is in raw pixels.
                sendButton.setPadding(0, 15, 0, 0);
                sendButton.setCompoundDrawables(null, dwStop, null, null);

                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The box is restored before stopping, so the draft comes back even if the
                        // stop fails.
                        messageArea.setTextColor(Color.BLACK);
                        messageArea.setEnabled(true);

                        if (msgBeforeRecord != null) {
                            messageArea.setText(msgBeforeRecord);
                        }

                        boolean recorded = stopRecording();
                        // Switching to mode 1 replaces this listener before anything is sent.
                        sendButtonMode(1);
                        // A recording whose stop failed is not sent.
                        if (!recorded) return;

                        JSONObject jsonMsg = new JSONObject();
                        try {

                            // The recording is sent as JSON, with the file base64-encoded by
                            // mediaManager, under type "3gp" and low priority.
                            jsonMsg.put("priority", "low");
                            jsonMsg.put("type", "3gp");
                            jsonMsg.put("base64", mediaManager.getEncodedFile());

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                        // Sent to the group as an audio message; the listener's callbacks do
                        // nothing.
                        DSChatSender.Builder builder = new DSChatSender.Builder();


                        builder.setDest(gid);
                        builder.setDestType("group");
                        builder.setMessage(jsonMsg.toString());
                        builder.setMessageType("audio");

                        final DSChatSender chat = builder.build();

                        chat.setListener(new DSChatSender.DSChatSenderListener() {
                            @Override
                            public void onChatMessageEncodingError() {


                            }

                            @Override
                            public void onChatMessageSent() {


                            }

                            @Override
                            public void onChatMessageNotSent() {


                            }
                        });

                        chat.send();
                    }
                });
            }

            if (mode == 1) {

                LinearLayout.LayoutParams p;
                p = new LinearLayout.LayoutParams(convertDpToPixel(70f), convertDpToPixel(40f));
                p.gravity = Gravity.CENTER;
                p.setMargins(
                        convertDpToPixel(5f),
                        convertDpToPixel(5f),
                        convertDpToPixel(5f),
                        convertDpToPixel(5f));

                sendButton.setLayoutParams(p);
                sendButton.setPadding(0, 15, 0, 0);
                sendButton.setGravity(Gravity.CENTER);
                sendButton.setText("");
                sendButton.setCompoundDrawables(null, dwMic, null, null);

                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Without the permission this tap only asks for it, so a second tap after
                        // granting starts recording.
                        if(!checkRecordPermissions(getActivity()))
                            ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_RECORD_AUDIO_PERMISSION);
                        else {
                            // Mode 2 is set before recording starts, so the stop button is in
                            // place from the start.
                            sendButtonMode(2);
                            startRecording();
                        }

                    }
                });

            }

            if (mode == 0) {

                sendButton.setPadding(0, 0, 0, 0);
                // Passing resource id 0 for each side removes all icons, leaving only the text
                // label.
                sendButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                sendButton.setText(getResources().getString(R.string.chat_button_send));

                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DSChatSender.Builder builder = new DSChatSender.Builder();

                        builder.setDest(gid);
                        builder.setDestType("group");
                        // The text is read before the box is cleared below; clearing it fires the
                        // watcher, which switches the button back to mode 1.
                        builder.setMessage(messageArea.getText().toString());
                        builder.setMessageType("text");

                        final DSChatSender chat = builder.build();

                        messageArea.setText("");

                        chat.setListener(new DSChatSender.DSChatSenderListener() {
                            @Override
                            public void onChatMessageEncodingError() {


                            }

                            @Override
                            public void onChatMessageSent() {


                            }

                            @Override
                            public void onChatMessageNotSent() {


                            }
                        });

                        chat.send();

                    }
                });
            }
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    public void initChatError(){
        // Shows the init error in an alert whose button handler is empty.
        DSAlert.alert((AppCompatActivity) getActivity(), null, getString(R.string.chat_init_error), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Stores gid, then schedules chatInitRunnable after 500 ms. If the user's own uid is unknown,
     * it first fetches the profile and takes uid from its "data" value. A missing "data" or "uid",
     * or bad JSON, shows the init error and never schedules init, so the spinner stays.
     */
    public void InitChat(final String gid){

        this.gid = gid;

        if (CynoLin.uid == null) {
            getProfileTask task = new getProfileTask();
            task.setOnGetProfileTaskListener(new OnGetProfileTaskListener() {
                @Override
                public void onGetProfileTask(JSONObject json) {

                    try {
                        if(json.has("data")) {
                            // "data" holds a JSON string nested inside the response, so it is
                            // parsed a second time.
                            JSONObject data = new JSONObject(json.getString("data"));
                            if(data.has("uid")) {
                                // The global uid is set before init, so the uid comparison for
                                // every row has a value to compare against.
                                CynoLin.uid = data.getString("uid");
                                final Handler hCu = new Handler();
                                hCu.postDelayed(chatInitRunnable, 500);
                            }
                            else
                                initChatError();
                        }
                        else
                            initChatError();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        initChatError();
                    }

                }
            });
            task.execute();
        } else {
            final Handler hCu = new Handler();
            hCu.postDelayed(chatInitRunnable, 500);
        }
    }
}
