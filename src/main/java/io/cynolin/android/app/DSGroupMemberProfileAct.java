package io.cynolin.android.app;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in the fields below, most of them views looked up once and then shown or
 * hidden as each server reply arrives.
 */
public class DSGroupMemberProfileAct extends AppCompatActivity {

    /**
     * The row being filled while doRequest lays tiles out two per row. It is a field only so that
     * the loop can keep adding to the same row across iterations; the second loop in doRequest
     * shadows it with a local of the same name.
     */
    private LinearLayout panelLayout;
    /**
     * Insertion-ordered map from action name, such as "phone" or "kick", to its tile. Its order
     * fixes each tile's place in the grid. Nothing in this class removes entries, so a tile made
     * for the first reply stays in the grid after every later refresh.
     */
    private LinkedHashMap<String, View> actionViews = new LinkedHashMap<String, View>();
    /**
     * The launching intent. Its "gid" and "uid" extras seed payload and are read again when an
     * admin saves a member tag.
     */
    private Intent outIntent;
    /**
     * Request body {"uid", "gid"} built once in onCreate and resent unchanged on every refresh,
     * including the ones the player listener starts. The pointOnMap tile reads both ids back from
     * it.
     */
    private JSONObject payload;
    /**
     * Assigned in prepareRtmp, which points it at the newest player instance each time a stream
     * starts.
     */
    private PlayerView playerView;
    /**
     * Shown while a stream plays and hidden again when the stream goes idle or ends. Its
     * visibility is swapped with defaultPanel's.
     */
    private FrameLayout rtmpPlayerFrame;
    /**
     * The current ExoPlayer. It stays null until a reply first carries a "live" URL, is replaced
     * on each prepareRtmp call, and is released by unmountPlayer. The reference is kept after
     * release, so code that reads it later holds a released instance.
     */
    private SimpleExoPlayer player;
    /**
     * The panel shown when no stream is playing. It is looked up in onCreate and again in
     * prepareRtmp.
     */
    private LinearLayout defaultPanel;
    /**
     * Overlay that briefly shows the member's name over the video. It is null until doRequest or
     * prepareRtmp looks it up, which is why showRtmpMemberName checks it first.
     */
    private TextView rtmpMemberName;
    /**
     * Assigned only in prepareRtmp. The player listener uses it, so it must be set before the
     * listener is attached.
     */
    private ProgressBar rtmpProgress;
    /**
     * The "live" tag shown while the stream is ready and hidden while it buffers. Like
     * rtmpProgress, it is assigned in prepareRtmp before the listener is attached.
     */
    private TextView rtmpLiveTag;
    /**
     * Set to true by prepareRtmp and back to false when the stream reaches STATE_ENDED.
     */
    private boolean hasLiveVideo = false;
    /**
     * Looked up the first time goPip runs on Android O or later. onPictureInPictureModeChanged
     * uses it only after checking isInPip, which goPip sets in the same pass.
     */
    private LinearLayout obsPanel;
    /**
     * Set by goPip and cleared when the window returns to full screen. While true, the spinner
     * and PiP button stay hidden, and a finished stream closes the activity.
     */
    private boolean isInPip = false;
    /**
     * Member tag field. It is read-only by default and becomes editable only through the pencil
     * button that the "canSetTag" admin action wires up.
     */
    private EditText userTag;
    /**
     * Pencil button that switches userTag into edit mode. It is shown only when the reply grants
     * "canSetTag".
     */
    private ImageView userTagEdit;
    /**
     * Confirm button that sends the edited tag. It replaces the pencil while editing and gives its
     * place back when the save request answers.
     */
    private ImageView userTagDone;
    /**
     * Holds the partner badge views. It starts hidden, is emptied at the start of every doRequest,
     * and is refilled and shown when a reply contains "badges".
     */
    private LinearLayout partnerBadgesView;
    /**
     * Holds the profile details and the rows of action tiles. goPip hides it and leaving PiP shows
     * it again.
     */
    private LinearLayout userPanel;
    /**
     * PiP button. It is hidden below API 26 because goPip does nothing there, and while in PiP so
     * that it does not show in the small window.
     */
    private ImageView rtmpPip;

    /**
     * Sets up the views and listeners, checks that the intent names a member, and starts the first
     * profile request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById call below, or those calls return
        // null.
        setContentView(R.layout.activity_dsgroup_member_profile);

        // Kept in a field because the tag save flow reads the intent's gid and uid again long
        // after onCreate.
        outIntent = getIntent();
        ImageView backButton = (ImageView) findViewById(R.id.backButton);
        rtmpPip = (ImageView) findViewById(R.id.rtmpPip);
        userPanel = (LinearLayout) findViewById(R.id.userPanel);
        // bringToFront keeps the PiP button above the player frame it overlaps. Below API 26 there
        // is no PiP, so the button is removed from the layout instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rtmpPip.bringToFront();
        } else {
            rtmpPip.setVisibility(View.GONE);
        }

        rtmpPip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPip();
            }
        });

        userTag = findViewById(R.id.userTag);
        userTagEdit = findViewById(R.id.userTagEdit);
        userTagDone = findViewById(R.id.userTagDone);
        partnerBadgesView = findViewById(R.id.partnerBadgesView);
        // Badges stay hidden until a reply actually contains a "badges" array.
        partnerBadgesView.setVisibility(View.GONE);
        rtmpPlayerFrame = (FrameLayout) findViewById(R.id.rtmpPlayerFrame);
        defaultPanel = (LinearLayout) findViewById(R.id.defaultPanel);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both extras are required. If either is missing the activity finishes without sending any
        // request; the else branch is what keeps doRequest from running, because finish() does not
        // return from onCreate.
        if (!outIntent.hasExtra("gid") || !outIntent.hasExtra("uid"))
            finish();
        else {
            // JSONObject.put with String values throws JSONException only in unusual cases. If it
            // does, finish() is requested, but control still reaches doRequest after the catch.
            payload = new JSONObject();
            try {
                payload.put("uid", outIntent.getStringExtra("uid"));
                payload.put("gid", outIntent.getStringExtra("gid"));
            } catch (JSONException e) {
                e.printStackTrace();
                finish();
            }
            // The first load. Later refreshes resend this same payload object from the player
            // listener.
            doRequest(payload);
        }
    }

    /**
     * Listener added to each new player in prepareRtmp and removed in unmountPlayer. Only loading
     * changes and state changes do anything. The other callbacks are empty, so errors reach this
     * code only through the STATE_IDLE transition that ExoPlayer makes after a playback error.
     */
    Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // In PiP the spinner stays off so the small window shows only video. Outside PiP it is
            // shown and raised above the player view while data loads, and hidden as soon as
            // loading stops.
            if (isLoading && !isInPip) {
                rtmpProgress.setVisibility(View.VISIBLE);
                rtmpProgress.bringToFront();
            } else {
                rtmpProgress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // READY means frames are flowing. The spinner goes, the live tag comes up, the name
            // overlay flashes, and the PiP button comes back unless the window is already in PiP
            // or the device is below API 26.
            if (playbackState == Player.STATE_READY) {
                rtmpProgress.setVisibility(View.GONE);
                rtmpLiveTag.setVisibility(View.VISIBLE);
                rtmpLiveTag.bringToFront();
                showRtmpMemberName();
                if(!isInPip && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    rtmpPip.setVisibility(View.VISIBLE);
                    rtmpPip.bringToFront();
                }
            }

            // While buffering, the live tag is hidden and the spinner is shown, the spinner only
            // outside PiP. The name overlay is flashed again, but showRtmpMemberName ignores the
            // call if the overlay is still on screen.
            if (playbackState == Player.STATE_BUFFERING) {
                if (!isInPip) {
                    rtmpProgress.setVisibility(View.VISIBLE);
                    rtmpProgress.bringToFront();
                }
                rtmpLiveTag.setVisibility(View.GONE);
                showRtmpMemberName();
            }

            // IDLE follows a stop or a playback error. The profile is asked for again, so a reply
            // that still carries "live" rebuilds the player through prepareRtmp; meanwhile the
            // default panel is shown. A plain RTMP source carries no ads, so the isPlayingAd check
            // passes and the request goes out.
            if (playbackState == Player.STATE_IDLE) {
                if (!player.isPlayingAd()) {
                    doRequest(payload);
                }

                rtmpPlayerFrame.setVisibility(View.GONE);
                defaultPanel.setVisibility(View.VISIBLE);
            }

            // The stream has finished. The player is released and the profile is refreshed, which
            // can start a new stream if the member is live again. In PiP the activity closes,
            // because its small window would otherwise show only the default panel.
            if (playbackState == Player.STATE_ENDED) {
                rtmpPlayerFrame.setVisibility(View.GONE);
                defaultPanel.setVisibility(View.VISIBLE);
                unmountPlayer();
                doRequest(payload);
                hasLiveVideo = false;
                if (isInPip) {
                    finish();
                }
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        // Playback errors are left to the STATE_IDLE branch of onPlayerStateChanged, which the
        // player enters after an error.
        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }
    };

    /**
     * Handles a launch that asks to open straight into picture-in-picture.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // getBooleanExtra with a false default already covers a missing extra; the hasExtra test
        // only short-circuits earlier.
        if(intent.hasExtra("goPip")&& intent.getBooleanExtra("goPip", false)){
            // goPip runs one second after resume rather than inside onResume. The extra is removed
            // afterwards so that later resumes, for example coming back from PiP, do not enter PiP
            // again.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goPip();
                    getIntent().removeExtra("goPip");
                    Window window = getWindow();
                    // These flags let the window show over the lock screen, dismiss the keyguard,
                    // turn the screen on and keep it on. They stay on the window for the rest of
                    // the activity's life.
                    window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                    window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }, 1000);
        }
    }

    /**
     * Hides the parts of the screen that make no sense in a small window, then asks the system for
     * picture-in-picture. Below API 26 it does nothing.
     */
    private void goPip(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rtmpPip.setVisibility(View.GONE);
            // The flag is set before entering PiP, so player callbacks that arrive during the
            // transition already keep the spinner and the PiP button hidden. Each retry sets it
            // again, which has no further effect.
            this.isInPip = true;
            // The lookup happens here, the first place obsPanel is needed;
            // onPictureInPictureModeChanged depends on it being set.
            obsPanel = (LinearLayout) findViewById(R.id.obsPanel);
            obsPanel.setVisibility(View.GONE);
            defaultPanel.setElevation(0);
            if(userPanel!=null)
                userPanel.setVisibility(View.GONE);

            // enterPictureInPictureMode throws IllegalStateException when the activity cannot
            // enter that mode at the moment. It is retried every 500 ms for as long as it throws,
            // until the activity is destroyed.
            try {
                this.enterPictureInPictureMode();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed())
                            goPip();
                    }
                }, 500);
            }
        }
    }

    /**
     * Back to full screen: the panels and the PiP button that goPip hid show again.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Only a return to full screen from a PiP that goPip started is handled. The isInPip check
        // also ensures obsPanel has been looked up. defaultPanel's elevation, which goPip zeroed,
        // is not restored here.
        if (!isInPictureInPictureMode && isInPip) {
            isInPip = false;
            obsPanel.setVisibility(View.VISIBLE);
            if(userPanel!=null)
                userPanel.setVisibility(View.VISIBLE);
            rtmpPip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops and releases the current player. prepareRtmp calls it before making a new player, the
     * STATE_ENDED branch calls it when a stream ends, and onDestroy calls it when the screen
     * closes.
     */
    private void unmountPlayer() {
        try {
            if (player != null) {
                // The listener is removed before stop(). stop() moves the player to STATE_IDLE,
                // and if the listener still saw that it would send another doRequest while the
                // player is being torn down.
                player.removeListener(eventListener);
                player.stop();
                player.release();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, so a stream does not keep playing or holding network resources
        // after the screen is gone.
        unmountPlayer();
    }

    /**
     * Turns a gap in seconds into a localized "last seen" line. A gap of 10 or less, including
     * zero and negatives, gives the literal "online". For 11 to 60 it gives seconds; for 61 to
     * 3600 it gives whole minutes by integer division (150 gives 2 minutes, 3600 gives 60
     * minutes); for 3601 to 86399 it gives whole hours (7200 gives 2 hours). From 86400 up it
     * prints the absolute time of lastUpdate instead.
     */
    private String friendlyLastSeen(int timeGap, String lastUpdate) {
        if (timeGap > 0 && timeGap > 10) {
            if (timeGap > 10 && timeGap <= 60) {
                if (timeGap == 1)
                    return getString(R.string.partner_seen) + timeGap + getString(R.string.partner_second_ago);
                else
                    return getString(R.string.partner_seen) + timeGap + getString(R.string.partner_seconds_ago);
            } else if (timeGap >= 60 && timeGap <= 3600) {
                if (timeGap == 60)
                    return getString(R.string.partner_seen) + (timeGap / 60) + getString(R.string.partner_minute_ago);
                else
                    return getString(R.string.partner_seen) + (timeGap / 60) + getString(R.string.partner_minutes_ago);
            } else if (timeGap >= 3600 && timeGap < 86400) {
                if (timeGap == 3600)
                    return getString(R.string.partner_seen) + (timeGap / 3600) + getString(R.string.partner_hour_ago);
                else
                    return getString(R.string.partner_seen) + (timeGap / 3600) + getString(R.string.partner_hours_ago);
            } else if (timeGap >= 86400) {
                // lastUpdate must be a decimal string of epoch milliseconds, because Date(long)
                // takes milliseconds and Long.parseLong throws NumberFormatException on anything
                // else. SimpleDateFormat uses the device's default locale and time zone.
                Log.d("GroupMember", "fullTs: " + lastUpdate);
                Date date = new Date(Long.parseLong(lastUpdate));
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                String dateString = formatter.format(date);
                return String.format(getString(R.string.partner_seen_at) + dateString);
            }
        } else
            return "online";
        return null;
    }

    /**
     * Decodes a bitmap from the app's assets. It returns null if the asset cannot be opened or
     * decoded; doRequest uses it for the placeholder avatar.
     */
    private Bitmap loadFromAsset(String assetName) {
        Bitmap bitmap = null;
        try {
            InputStream assetStream = getAssets().open(assetName);
            bitmap = BitmapFactory.decodeStream(assetStream);
            assetStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Flashes the member's name over the video. It does nothing while the overlay is already
     * visible, so repeated READY or BUFFERING events within the six-second window do not restart
     * the animation.
     */
    private void showRtmpMemberName() {
        if (rtmpMemberName != null && rtmpMemberName.getVisibility() != View.VISIBLE) {
            rtmpMemberName.setVisibility(View.VISIBLE);
            rtmpMemberName.bringToFront();
            // The timeline is a 1 s fade in, visible until 5 s, a 1 s fade out ending at 6 s, then
            // GONE. Alpha is left at 0 after the fade out, which is why each fade in starts
            // explicitly from 0.
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(rtmpMemberName, "alpha", 0f, 1f);
            fadeAnim.setDuration(1000);
            fadeAnim.start();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(rtmpMemberName, "alpha", 1f, 0f);
                    fadeAnim.setDuration(1000);
                    fadeAnim.start();
                }
            }, 5000);

            // Setting GONE at 6 s is what lets the next call pass the visibility check and flash
            // the name again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rtmpMemberName.setVisibility(View.GONE);
                }
            }, 6000);
        }
    }

    /**
     * Builds a new player for the given RTMP URL and swaps the video frame in for the default
     * panel. Every reply that carries "live" calls it, including replies to refreshes that the
     * listener started, so each such refresh restarts the stream on a new player.
     */
    private void prepareRtmp(String liveUrl) {
        hasLiveVideo = true;
        // The adaptive track selector chooses among the stream's tracks using the bandwidth
        // meter's estimates.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // The old instance is released before the new one is created, so two players never decode
        // at once and the old listener is detached first.
        unmountPlayer();
        player = ExoPlayerFactory.newSimpleInstance(DSGroupMemberProfileAct.this, trackSelector);
        playerView = (PlayerView) findViewById(R.id.rtmpPlayer);
        playerView.setPlayer(player);
        playerView.setUseArtwork(true);
        playerView.setUseController(false);
        RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory();
        // The RTMP extension's data source supplies the bytes, and ExtractorMediaSource detects
        // the container format from them. liveUrl is parsed as given, with no scheme check.
        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(rtmpDataSourceFactory).createMediaSource(Uri.parse(liveUrl));
        player.prepare(videoSource);
        // Playback begins by itself as soon as the player reaches STATE_READY.
        player.setPlayWhenReady(true);
        // RESIZE_MODE_ZOOM fills the whole frame and crops the edges, rather than letterboxing
        // videos whose aspect ratio differs from the frame's.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        rtmpPlayerFrame.setVisibility(View.VISIBLE);
        defaultPanel = (LinearLayout) findViewById(R.id.defaultPanel);
        defaultPanel.setVisibility(View.GONE);
        rtmpMemberName = (TextView) findViewById(R.id.rtmpMemberName);
        rtmpMemberName.setVisibility(View.GONE);
        rtmpProgress = (ProgressBar) findViewById(R.id.rtmpProgress);
        rtmpLiveTag = (TextView) findViewById(R.id.rtmpLiveTag);
        rtmpLiveTag.setVisibility(View.GONE);
        // The listener is attached last, after rtmpProgress and rtmpLiveTag are assigned, because
        // its callbacks dereference both without null checks.
        player.addListener(eventListener);
    }

    /**
     * Inflates one partner badge with its text and, if given an icon URL, fills its logo later in
     * the background. The view is returned at once and the logo appears whenever the download and
     * rendering finish.
     */
    private View createBadgeView(String badgeText, String iconUrl) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the view takes its layout params from partnerBadgesView when
        // it is added there.
        View badgeView = inflater.inflate(R.layout.partner_badge_layout, null);
        ImageView partnerLogo = badgeView.findViewById(R.id.partnerLogo);
        TextView partnerBadgeText = badgeView.findViewById(R.id.partnerBadgeText);
        partnerBadgeText.setText(badgeText);
        // A null or empty URL skips the download, and the badge shows text only.
        if (iconUrl != null && !iconUrl.equals("")) {
            new DSRemoteContent(iconUrl, new DSRemoteContentCallback() {
                @Override
                public void DSRemoteContentResponse(InputStream inputStream) {
                    if (inputStream != null) {
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The icon is rendered as SVG into a fixed 60×60 px bitmap off the
                                // main thread. Setting the document width and height scales the
                                // drawing to that box whatever size the file declares. If parsing
                                // fails, the bitmap stays blank and transparent but is still set
                                // as the logo.
                                Bitmap bm = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bm);

                                try {
                                    SVG svg = SVG.getFromInputStream(inputStream);
                                    svg.setDocumentWidth((float) 60);
                                    svg.setDocumentHeight((float) 60);
                                    svg.renderToCanvas(canvas);
                                } catch (SVGParseException e) {
                                    e.printStackTrace();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }

                                // Views may be touched only on the main thread, so the finished
                                // bitmap is handed back there before it is set on the badge.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BitmapDrawable logoAsBitmapDrawable = new BitmapDrawable(getResources(), bm);
                                        partnerLogo.setImageDrawable(logoAsBitmapDrawable);
                                    }
                                });
                            }
                        });
                        thread.start();
                    }
                }
            });
        }
        return badgeView;
    }

    /**
     * Fetches the member's profile and rebuilds the screen from the reply. It is called from
     * onCreate and from the player listener's IDLE and ENDED branches.
     */
    private void doRequest(JSONObject payload) {
        // Badges are cleared first because each reply adds its own set; without this they would
        // pile up across refreshes.
        partnerBadgesView.removeAllViews();
        executeReturnableSimpleHTTPTask executeTask = new executeReturnableSimpleHTTPTask("getGroupMember", payload.toString());
        executeTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String response) {
                Log.d("GroupMember", response);
                // Replies that arrive after the activity has begun finishing are dropped, so no
                // views are touched on a closing screen.
                if (!isFinishing()) {
                    try {
                        userPanel.setVisibility(View.VISIBLE);
                        // Layout and visibility changes made after this call, in this same pass,
                        // are animated within userPanel's parent.
                        TransitionManager.beginDelayedTransition((ViewGroup) userPanel.getParent());
                        final JSONObject json = new JSONObject(response);
                        if (json.has("data")) {
                            // "data" and "userInfo" are read with getString and parsed again. This
                            // works whether the server sends them as nested objects or as JSON
                            // text, since getString on an object returns its JSON text. Only the
                            // presence of "result" is checked, not its value.
                            final JSONObject data = new JSONObject(json.getString("data"));
                            if (data.has("result") && data.has("userInfo")) {
                                final JSONObject userInfo = new JSONObject(data.getString("userInfo"));
                                // A JSON null read with getString comes back as the text "null",
                                // so that value, like an empty tag, leaves the field hidden. When
                                // shown, the tag is read-only.
                                if (userInfo.has("userTag") && !userInfo.getString("userTag").equals("null") && !userInfo.getString("userTag").equals("")) {
                                    userTag.setVisibility(View.VISIBLE);
                                    userTag.setEnabled(false);
                                    userTag.setText(userInfo.getString("userTag"));
                                }
                                TextView memberName = (TextView) findViewById(R.id.memberName);
                                // "Fullname" is required. If it is missing, getString throws
                                // JSONException, which skips the rest of this pass and is only
                                // logged by the catch at the end.
                                memberName.setText(userInfo.getString("Fullname"));
                                memberName.setVisibility(View.VISIBLE);
                                rtmpMemberName = (TextView) findViewById(R.id.rtmpMemberName);
                                rtmpMemberName.setText(userInfo.getString("Fullname"));
                                LinearLayout premiumBadge = (LinearLayout) findViewById(R.id.premiumBadge);
                                // The premium badge becomes tappable only when the app-wide
                                // premium flag is off and the billing query finds no subscription
                                // purchases. A tap then opens the subscription list with request
                                // code 100.
                                if (!CynoLin.isPremium) {
                                    CynoLin.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, purchases) -> {
                                    if (purchases == null || purchases.size() == 0)
                                        premiumBadge.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(DSGroupMemberProfileAct.this, DSPremiumSkuListAct.class);
                                                intent.putExtra("uid", CynoLin.uid);
                                                startActivityForResult(intent, 100);
                                            }
                                        });
                                    });
                                }
                                LinearLayout lastSeen = (LinearLayout) findViewById(R.id.lastSeen);
                                LinearLayout sosRequested = (LinearLayout) findViewById(R.id.sosRequested);
                                LinearLayout sharedSOS = (LinearLayout) findViewById(R.id.sharedSOS);
                                TextView lastSeenString = (TextView) findViewById(R.id.lastSeenString);
                                ImageView imgProfile = (ImageView) findViewById(R.id.imgProfile);

                                // Whether the badge is visible depends on the viewed member's
                                // "sponsor" value being the string "1". Whether it is tappable
                                // depends on the current user's own purchases above.
                                if (userInfo.has("sponsor") && userInfo.getString("sponsor").equals("1")) {
                                    premiumBadge.setVisibility(View.VISIBLE);
                                } else {
                                    premiumBadge.setVisibility(View.GONE);
                                }
                                // Both keys are needed. getInt also accepts numeric strings. For
                                // example, a timeGap of 150 shows the "2 minutes ago" text.
                                if (userInfo.has("timeGap") && userInfo.has("lastUpdate")) {
                                    int timeGap = userInfo.getInt("timeGap");
                                    String lastUpdate = userInfo.getString("lastUpdate");
                                    lastSeen.setVisibility(View.VISIBLE);
                                    lastSeenString.setText(friendlyLastSeen(timeGap, lastUpdate));
                                } else {
                                    lastSeen.setVisibility(View.GONE);
                                }

                                // getBoolean accepts a JSON true or the string "true"; any other
                                // value throws and ends this pass.
                                if (userInfo.has("recentSOS") && userInfo.getBoolean("recentSOS")) {
                                    sosRequested.setVisibility(View.VISIBLE);
                                } else {
                                    sosRequested.setVisibility(View.GONE);
                                }
                                // A badge is added only when its text and icon URL are both
                                // non-empty and not "null". A missing key throws and ends this
                                // pass. The container is shown whenever "badges" exists, even if
                                // no entry passes the filter.
                                if (userInfo.has("badges")) {
                                    JSONArray badges = userInfo.getJSONArray("badges");
                                    for (int i = 0; i < badges.length(); i++) {
                                        final JSONObject badge = badges.getJSONObject(i);
                                        if (!badge.getString("partner_badge_text").equals("") && !badge.getString("partner_icon_url").equals("") && !badge.getString("partner_badge_text").equals("null") && !badge.getString("partner_icon_url").equals("null")) {
                                            View badgeView = createBadgeView(badge.getString("partner_badge_text"), badge.getString("partner_icon_url"));
                                            // The link is read when the badge is tapped, not when
                                            // it is built, so a badge without
                                            // "partner_badge_cta_link" opens nothing and only
                                            // logs. ActivityNotFoundException is raised when no
                                            // browser can handle the URL.
                                            badgeView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                                    builder.setToolbarColor(getColor(R.color.colorPrimary));
                                                    builder.enableUrlBarHiding();
                                                    builder.setShowTitle(true);

                                                    CustomTabsIntent customTabsIntent = builder.build();
                                                    try {
                                                        customTabsIntent.launchUrl(DSGroupMemberProfileAct.this, Uri.parse(badge.getString("partner_badge_cta_link")));
                                                    } catch (ActivityNotFoundException | JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            // Resolves the theme's selectableItemBackground to a
                                            // drawable and sets it as the foreground, so taps show
                                            // the platform's touch feedback over the badge.
                                            TypedValue outValue = new TypedValue();
                                            getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                                            badgeView.setClickable(true);
                                            badgeView.setForeground(getDrawable(outValue.resourceId));
                                            partnerBadgesView.addView(badgeView);
                                        }
                                    }
                                    partnerBadgesView.setVisibility(View.VISIBLE);
                                }

                                // A "live" URL starts the stream and hides the default panel.
                                // Replies without it leave any running player as it is.
                                if (userInfo.has("live")) {
                                    prepareRtmp(userInfo.getString("live"));
                                }

                                // Any value other than "none" or "null" shows the share row. A tap
                                // sends a plain-text ACTION_SEND built from a prefix, the member's
                                // name, the localized link label and that value, with no chooser.
                                // If building it fails, the message extra is null.
                                if (userInfo.has("recentSharedSOS") && !userInfo.getString("recentSharedSOS").equals("none") && !userInfo.getString("recentSharedSOS").equals("null")) {
                                    sharedSOS.setVisibility(View.VISIBLE);
                                    sharedSOS.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent sendIntent = new Intent();
                                            sendIntent.setAction(Intent.ACTION_SEND);
                                            String message = null;
                                            try {
                                                message = "CynoLin: " + userInfo.getString("Fullname") + " " + getString(R.string.partner_profile_sos_link) + " " + userInfo.getString("recentSharedSOS");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                                            sendIntent.setType("text/plain");
                                            startActivity(sendIntent);
                                        }
                                    });
                                } else {
                                    sharedSOS.setVisibility(View.GONE);
                                }

                                // The avatar file is stored in the app's files directory under its
                                // hash as the file name. If the hash is known and the file exists,
                                // it is decoded and shown. Otherwise the placeholder asset is
                                // shown and the manager is asked to fetch the file by that hash.
                                if (userInfo.has("avatarHash")) {
                                    DSAvatarHashesManager dsAvatarHashesManager = new DSAvatarHashesManager(DSGroupMemberProfileAct.this);
                                    if (dsAvatarHashesManager.isRegistered(userInfo.getString("avatarHash")) && dsAvatarHashesManager.fileExists(userInfo.getString("avatarHash"))) {
                                        File imgFile = new File(DSGroupMemberProfileAct.this.getFilesDir(), userInfo.getString("avatarHash"));
                                        try {
                                            FileInputStream avatarStream = new FileInputStream(imgFile);
                                            Bitmap myBitmap = BitmapFactory.decodeStream(avatarStream);
                                            avatarStream.close();
                                            if (myBitmap != null && imgProfile != null) {
                                                imgProfile.setImageBitmap(myBitmap);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        imgProfile.setImageBitmap(loadFromAsset("photo.png"));
                                        dsAvatarHashesManager.getFile(userInfo.getString("avatarHash"));
                                    }
                                }

                                final DSGroupMemberProfileAct act = DSGroupMemberProfileAct.this;
                                // The avatar is set to a centered 100dp square. For example, on a
                                // 480 dpi screen that is 300 px per side.
                                LinearLayout.LayoutParams avatarLinearLayoutParams = new LinearLayout.LayoutParams(convertDpToPixel(100.0f), convertDpToPixel(100.0f));
                                avatarLinearLayoutParams.gravity = Gravity.CENTER;
                                imgProfile.setLayoutParams(avatarLinearLayoutParams);
                                // A tile is created only when no tile for that action name exists
                                // yet. On a refresh the existing tile and its listener are reused,
                                // and that listener still reads the userInfo of the reply that
                                // created it, so values such as the phone number are those of the
                                // first reply.
                                if (data.has("actions")) {
                                    JSONArray actions = data.getJSONArray("actions");
                                    for (int i = 0; i < actions.length(); i++) {
                                        String action = actions.getString(i);
                                        if (actionViews.get(action) == null) {
                                            // ACTION_DIAL opens the dialer with the number filled
                                            // in but places no call, so no call permission is
                                            // needed. If "phone" is missing, the tap does nothing.
                                            if (action.equals("phone")) {
                                                View v = getActionView(act, R.drawable.usrctcphone, getString(R.string.partner_profile_opt_title_2), false);
                                                v.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        String value = null;
                                                        try {
                                                            value = userInfo.getString("phone");
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        if (value != null) {
                                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                                            intent.setData(Uri.parse("tel:" + value));
                                                            startActivity(intent);
                                                        }
                                                    }
                                                });
                                                actionViews.put(action, v);
                                            }

                                            // "latLng" is an array of [latitude, longitude], read
                                            // as strings and handed to the navigation launcher. If
                                            // the key is missing, the tap does nothing.
                                            if (action.equals("navigate")) {
                                                View v = getActionView(act, R.drawable.usrnagivateto, getString(R.string.partner_profile_opt_title_3), false);
                                                v.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        try {
                                                            if (userInfo.has("latLng")) {
                                                                JSONArray latLng = userInfo.getJSONArray("latLng");
                                                                String lat = latLng.getString(0);
                                                                String lng = latLng.getString(1);
                                                                DSNavigationLauncher dsNavigationLauncher = new DSNavigationLauncher(DSGroupMemberProfileAct.this);
                                                                dsNavigationLauncher.launch(lat, lng);
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                                actionViews.put(action, v);
                                            }

                                            // Brings the existing main screen to the front with
                                            // extras that select the group and follow mode, closes
                                            // this screen, and records the pending follow. The ids
                                            // come from payload, that is, from the launching
                                            // intent.
                                            if (action.equals("pointOnMap")) {
                                                View v = getActionView(act, R.drawable.usrpointonmap, getString(R.string.partner_profile_opt_title_6), false);
                                                v.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        try {
                                                            String gid = payload.getString("gid");
                                                            String uid = payload.getString("uid");

                                                            Intent intent = new Intent(view.getContext(), DSMainAct.class);
                                                            intent.putExtra("setCurrentGid", gid);
                                                            intent.putExtra("toFollow", "true");
                                                            intent.putExtra("groupName", "- - -");
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                            startActivity(intent);
                                                            finish();
                                                            CynoLin.setPendingFollow(gid, uid);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                                actionViews.put(action, v);
                                            }

                                            // Fetches the member's car by their uid while a
                                            // loading dialog is shown. The reply has an outer
                                            // "result" and a "data" string with its own "result".
                                            // If both are "true", the car screen opens with
                                            // whichever of model, lic, feature, color and type are
                                            // present. If the inner result is not "true", a toast
                                            // says no car is registered. If the outer result is
                                            // not "true", nothing is shown.
                                            if (action.equals("vehicle")) {
                                                View v = getActionView(act, R.drawable.usrcar, getString(R.string.partner_profile_opt_title_1), false);
                                                v.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        DSLoading loading = new DSLoading(view.getContext());
                                                        loading.ShowLoading(view.getContext().getString(R.string.carpartner_dialog_title), view.getContext().getString(R.string.carpartner_dialog_desc));
                                                        getCarTask _getCarTask = null;
                                                        try {
                                                            _getCarTask = new getCarTask(userInfo.getString("uid"));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        _getCarTask.setOnGetCarTaskListener(new OnGetCarTaskListener() {
                                                            @Override
                                                            public void onGetCarTask(JSONObject data) {
                                                                loading.HideLoading();
                                                                try {
                                                                    if (data.getString("result").equals("true")) {
                                                                        data = new JSONObject(data.getString("data"));
                                                                        String result = data.getString("result");
                                                                        if (result.equals("true")) {
                                                                            Intent intent = new Intent(view.getContext(), DSMemberCarAct.class);
                                                                            if (data.has("model") && data.getString("model") != null) {
                                                                                intent.putExtra("model", data.getString("model"));
                                                                            }
                                                                            if (data.has("lic") && data.getString("lic") != null) {
                                                                                intent.putExtra("lic", data.getString("lic"));
                                                                            }
                                                                            if (data.has("feature") && data.getString("feature") != null) {
                                                                                intent.putExtra("feature", data.getString("feature"));
                                                                            }
                                                                            if (data.has("color") && data.getString("color") != null) {
                                                                                intent.putExtra("color", data.getString("color"));
                                                                            }
                                                                            if (data.has("type") && data.getString("type") != null) {
                                                                                intent.putExtra("type", data.getString("type"));
                                                                            }
                                                                            view.getContext().startActivity(intent);
                                                                        } else {
                                                                            DSToast toast = new DSToast(view.getContext());
                                                                            toast.showToast(view.getContext().getString(R.string.carpartner_toast_notregistered), "long");
                                                                        }
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                                        // If the task's executor refuses the task, the
                                                        // exception is only logged, and the loading dialog
                                                        // shown above stays up.
                                                        try {
                                                            _getCarTask.execute();
                                                        } catch (RejectedExecutionException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                                actionViews.put(action, v);
                                            }
                                        }
                                    }
                                }

                                // The member's uid is read once and captured by every admin tile
                                // listener below. Admin tiles are built with the administrative
                                // flag, so getActionView tints them in the primary color.
                                if (data.has("adminActions")) {
                                    final String uid = userInfo.getString("uid");
                                    JSONArray adminActions = data.getJSONArray("adminActions");
                                    for (int i = 0; i < adminActions.length(); i++) {
                                        String adminAction = adminActions.getString(i);
                                        if (actionViews.get(adminAction) == null) {
                                            // "canSetTag" adds no tile and is never stored in
                                            // actionViews. Each reply that grants it runs this
                                            // branch again and rewires the pencil button.
                                            if (adminAction.equals("canSetTag")) {
                                                userTag.setEnabled(false);
                                                userTag.setVisibility(View.VISIBLE);
                                                userTagEdit.setVisibility(View.VISIBLE);
                                                // Tapping the pencil makes the field editable and
                                                // swaps the pencil for the confirm button. Tapping
                                                // confirm disables both, sends "setUserGroupTag"
                                                // with the intent's gid and uid and the new text,
                                                // and when the reply arrives restores the pencil and
                                                // broadcasts "updatePartners" so other screens
                                                // reload members.
                                                userTagEdit.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        userTag.setEnabled(true);
                                                        userTagEdit.setVisibility(View.GONE);
                                                        userTagDone.setVisibility(View.VISIBLE);
                                                        userTagDone.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                try {
                                                                    userTag.selectAll();
                                                                    userTagDone.setEnabled(false);
                                                                    userTag.setEnabled(false);
                                                                    String value = userTag.getText().toString();
                                                                    JSONObject payload = new JSONObject();
                                                                    payload.put("gid", outIntent.getStringExtra("gid"));
                                                                    payload.put("uid", outIntent.getStringExtra("uid"));
                                                                    payload.put("userTag", value);
                                                                    Log.d("GroupMember", payload.toString());
                                                                    executeReturnableSimpleHTTPTask executeTask = new executeReturnableSimpleHTTPTask("setUserGroupTag", payload.toString());
                                                                    executeTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                                                        @Override
                                                                        public void onReturnableSimpleHTTPTask(String response) {
                                                                            userTagEdit.setVisibility(View.VISIBLE);
                                                                            userTagDone.setVisibility(View.GONE);
                                                                            act.sendBroadcast(new Intent("updatePartners"));
                                                                        }
                                                                    });
                                                                    executeTask.execute();
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                            }

                                            // After confirmation, the gid comes from the local
                                            // groups row marked isCurrentGroup, not from the
                                            // intent. "revokeAdmin" is sent with "uid:gid". On
                                            // success the local groupUsers row is updated with
                                            // bound arguments, the update is broadcast, a toast is
                                            // shown and the screen closes; on failure only the
                                            // loading dialog is hidden.
                                            if (adminAction.equals("demote")) {
                                                View v = getActionView(act, R.drawable.usradmdemote, getString(R.string.partner_profile_opt_title_9), true);
                                                v.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        DSAlert.doAsk(act, getString(R.string.administrative_task), getString(R.string.administrative_confirm), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                                                                // If no group is marked current, the cursor is empty
                                                                // and no request is sent. The loading dialog opened
                                                                // just below is then left showing.
                                                                Cursor cursor = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                                                                cursor.moveToFirst();
                                                                final DSLoading loading = new DSLoading(act);
                                                                loading.ShowLoading(view.getContext().getString(R.string.partner_dialog_demote_user_title), view.getContext().getString(R.string.partner_dialog_demote_user_desc));
                                                                if (cursor.getCount() > 0) {
                                                                    final String gid = cursor.getString(cursor.getColumnIndex("gid"));
                                                                    executeSimpleHTTPTask task = new executeSimpleHTTPTask("revokeAdmin", uid + ":" + gid);
                                                                    task.setOnHTTPSimpleTaskListener(new OnSimpleHTTPTaskListener() {
                                                                        @Override
                                                                        public void onSimpleHTTPTask(boolean result) {
                                                                            loading.HideLoading();
                                                                            if (result) {
                                                                                String demoteAdminSql = "UPDATE groupUsers SET isAdmin = 'false' WHERE uid = ? AND gid = ?";
                                                                                db.execSQL(demoteAdminSql, new Object[]{uid, gid});
                                                                                act.sendBroadcast(new Intent("updatePartners"));

                                                                                DSToast dsToast = new DSToast(act);
                                                                                dsToast.showToast(act.getString(R.string.partner_toast_demote_admin), "short");
                                                                                act.finish();
                                                                            }
                                                                        }
                                                                    });
                                                                    task.execute();
                                                                }
                                                                cursor.close();
                                                            }
                                                        }, null);
                                                    }
                                                });
                                                actionViews.put(adminAction, v);
                                            }

                                            // Mirrors demote: "grantAdmin" is sent for the current
                                            // local group, and on success the local row's isAdmin
                                            // is set to 'true' before the broadcast, toast and
                                            // close.
                                            if (adminAction.equals("promote")) {
                                                View v = getActionView(act, R.drawable.usradmpromote, getString(R.string.partner_profile_opt_title_8), true);
                                                v.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        DSAlert.doAsk(act, getString(R.string.administrative_task), getString(R.string.administrative_confirm), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                                                                final DSLoading loading = new DSLoading(act);
                                                                loading.ShowLoading(act.getString(R.string.partner_dialog_promote_user_title), act.getString(R.string.partner_dialog_promote_user_desc));
                                                                Cursor cursor = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                                                                cursor.moveToFirst();
                                                                if (cursor.getCount() > 0) {
                                                                    final String gid = cursor.getString(cursor.getColumnIndex("gid"));
                                                                    executeSimpleHTTPTask task = new executeSimpleHTTPTask("grantAdmin", uid + ":" + gid);
                                                                    task.setOnHTTPSimpleTaskListener(new OnSimpleHTTPTaskListener() {
                                                                        @Override
                                                                        public void onSimpleHTTPTask(boolean result) {
                                                                            loading.HideLoading();
                                                                            if (result) {
                                                                                String promoteAdminSql = "UPDATE groupUsers SET isAdmin = 'true' WHERE uid = ? AND gid = ?";
                                                                                db.execSQL(promoteAdminSql, new Object[]{uid, gid});
                                                                                act.sendBroadcast(new Intent("updatePartners"));

                                                                                DSToast dsToast = new DSToast(act);
                                                                                dsToast.showToast(act.getString(R.string.partner_toast_promote_admin), "short");
                                                                                act.finish();
                                                                            }
                                                                        }
                                                                    });
                                                                    task.execute();
                                                                }
                                                                cursor.close();
                                                            }
                                                        }, null);
                                                    }
                                                });
                                                actionViews.put(adminAction, v);
                                            }

                                            // Sends "removeUser" for the current local group. On
                                            // success it shows a toast, broadcasts, and closes the
                                            // screen. The local groupUsers table is not changed
                                            // here; other screens pick up the change through the
                                            // "updatePartners" broadcast.
                                            if (adminAction.equals("kick")) {
                                                View v = getActionView(act, R.drawable.usrremove, getString(R.string.partner_profile_opt_title_5), true);
                                                v.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        DSAlert.doAsk(act, getString(R.string.administrative_task), getString(R.string.administrative_confirm), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                                                                Cursor cursor = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                                                                cursor.moveToFirst();
                                                                final DSLoading loading = new DSLoading(view.getContext());
                                                                loading.ShowLoading(view.getContext().getString(R.string.partner_dialog_kick_user_title), view.getContext().getString(R.string.partner_dialog_kick_user_desc));
                                                                if (cursor.getCount() > 0) {
                                                                    final String gid = cursor.getString(cursor.getColumnIndex("gid"));
                                                                    executeSimpleHTTPTask task = new executeSimpleHTTPTask("removeUser", uid + ":" + gid);
                                                                    task.setOnHTTPSimpleTaskListener(new OnSimpleHTTPTaskListener() {
                                                                        @Override
                                                                        public void onSimpleHTTPTask(boolean result) {
                                                                            loading.HideLoading();
                                                                            if (result) {
                                                                                DSToast dsToast = new DSToast(act);
                                                                                dsToast.showToast(act.getString(R.string.partner_toast_kicked), "short");
                                                                                act.sendBroadcast(new Intent("updatePartners"));
                                                                                act.finish();
                                                                            }
                                                                        }
                                                                    });
                                                                    task.execute();
                                                                }
                                                                cursor.close();
                                                            }
                                                        }, null);
                                                    }
                                                });
                                                actionViews.put(adminAction, v);
                                            }


                                            // Uses the same two-level result reply as the vehicle
                                            // lookup: a toast reports success or the server's
                                            // "msg", and the screen then broadcasts and closes
                                            // whatever the outcome. An outer result other than
                                            // "true" shows no toast but still closes the screen.
                                            if (adminAction.equals("authorize")) {
                                                View v = getActionView(act, R.drawable.usrauthorize, getString(R.string.partner_profile_opt_title_7), true);
                                                v.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        DSAlert.doAsk(act, getString(R.string.administrative_task), getString(R.string.administrative_confirm), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                final DSLoading loading = new DSLoading(view.getContext());
                                                                loading.ShowLoading(view.getContext().getString(R.string.partner_dialog_allow_user_title), view.getContext().getString(R.string.partner_dialog_allow_user_desc));
                                                                SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                                                                Cursor cursor = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                                                                cursor.moveToFirst();
                                                                if (cursor.getCount() > 0) {
                                                                    String gid = cursor.getString(cursor.getColumnIndex("gid"));
                                                                    allowUserTask task = new allowUserTask(uid, gid);
                                                                    task.setOnAllowUserTaskListener(new OnAllowUserTaskListener() {
                                                                        @Override
                                                                        public void onAllowUserTask(JSONObject data) {
                                                                            loading.HideLoading();
                                                                            try {
                                                                                if (data.getString("result").equals("true")) {
                                                                                    data = new JSONObject(data.getString(("data")));
                                                                                    if (data.getString("result").equals("true")) {
                                                                                        DSToast dsToast = new DSToast(view.getContext());
                                                                                        dsToast.showToast(view.getContext().getString(R.string.partner_toast_auth_success), "short");
                                                                                    } else {
                                                                                        DSToast dsToast = new DSToast(view.getContext());
                                                                                        dsToast.showToast(view.getContext().getString(R.string.general_generic_error) + data.getString("msg"), "short");
                                                                                    }
                                                                                }
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                            view.getContext().sendBroadcast(new Intent("updatePartners"));
                                                                            act.finish();
                                                                        }
                                                                    });
                                                                    task.execute();
                                                                }
                                                                cursor.close();
                                                            }
                                                        }, null);
                                                    }
                                                });
                                                actionViews.put(adminAction, v);
                                            }

                                            // Sends "setPTTMute" without waiting for a reply, then
                                            // broadcasts and closes at once, even when no current
                                            // group row exists and nothing was sent. So the result
                                            // of the request is never shown here.
                                            if (adminAction.equals("disableUserPTT")) {
                                                View v = getActionView(act, R.drawable.usrpttmicoff, getString(R.string.partner_profile_opt_title_10), true);
                                                v.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        DSAlert.doAsk(act, getString(R.string.administrative_task), getString(R.string.administrative_confirm), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                                                                Cursor cursor = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                                                                cursor.moveToFirst();
                                                                if (cursor.getCount() > 0) {
                                                                    String gid = cursor.getString(cursor.getColumnIndex("gid"));
                                                                    JSONObject payload = new JSONObject();
                                                                    try {
                                                                        payload.put("uid", uid);
                                                                        payload.put("gid", gid);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("setPTTMute", payload.toString());
                                                                    task.execute();
                                                                }
                                                                cursor.close();
                                                                view.getContext().sendBroadcast(new Intent("updatePartners"));
                                                                act.finish();
                                                            }
                                                        }, null);
                                                    }
                                                });
                                                actionViews.put(adminAction, v);
                                            }

                                            // Mirrors the mute action with "setPTTUnmute": it
                                            // sends without waiting, then broadcasts and closes.
                                            if (adminAction.equals("enableUserPTT")) {
                                                View v = getActionView(act, R.drawable.usrpttmic, getString(R.string.partner_profile_opt_title_11), true);
                                                v.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        DSAlert.doAsk(act, getString(R.string.administrative_task), getString(R.string.administrative_confirm), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                                                                Cursor cursor = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                                                                cursor.moveToFirst();
                                                                if (cursor.getCount() > 0) {
                                                                    String gid = cursor.getString(cursor.getColumnIndex("gid"));
                                                                    JSONObject payload = new JSONObject();
                                                                    try {
                                                                        payload.put("uid", uid);
                                                                        payload.put("gid", gid);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("setPTTUnmute", payload.toString());
                                                                    task.execute();
                                                                }
                                                                cursor.close();
                                                                view.getContext().sendBroadcast(new Intent("updatePartners"));
                                                                act.finish();
                                                            }
                                                        }, null);
                                                    }
                                                });
                                                actionViews.put(adminAction, v);
                                            }

                                            // Same flow as authorize, with the disallow task: a
                                            // toast reports success or the server's "msg", then
                                            // the screen broadcasts and closes.
                                            if (adminAction.equals("revoke")) {
                                                View v = getActionView(act, R.drawable.usrunauthorize, getString(R.string.partner_profile_opt_title_4), true);
                                                v.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        DSAlert.doAsk(DSGroupMemberProfileAct.this, getString(R.string.administrative_task), getString(R.string.administrative_confirm), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                                                                Cursor cursor = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                                                                cursor.moveToFirst();
                                                                final DSLoading loading = new DSLoading(act);
                                                                loading.ShowLoading(act.getString(R.string.partner_dialog_revoke_user_title), act.getString(R.string.partner_dialog_revoke_user_desc));
                                                                if (cursor.getCount() > 0) {
                                                                    String gid = cursor.getString(cursor.getColumnIndex("gid"));
                                                                    disallowUserTask task = new disallowUserTask(uid, gid);
                                                                    task.setOnDisallowUserTaskListener(new OnDisallowUserTaskListener() {
                                                                        @Override
                                                                        public void onDisallowUserTask(JSONObject data) {
                                                                            loading.HideLoading();
                                                                            try {
                                                                                if (data.getString("result").equals("true")) {
                                                                                    data = new JSONObject(data.getString(("data")));
                                                                                    if (data.getString("result").equals("true")) {
                                                                                        DSToast dsToast = new DSToast(act);
                                                                                        dsToast.showToast(act.getString(R.string.partner_toast_auth_revoked), "short");
                                                                                    } else {
                                                                                        DSToast dsToast = new DSToast(act);
                                                                                        dsToast.showToast(act.getString(R.string.general_generic_error) + data.getString("msg"), "short");
                                                                                    }
                                                                                }
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                            act.sendBroadcast(new Intent("updatePartners"));
                                                                            act.finish();
                                                                        }
                                                                    });
                                                                    task.execute();
                                                                }
                                                                cursor.close();
                                                            }
                                                        }, null);
                                                    }
                                                });
                                                actionViews.put(adminAction, v);
                                            }
                                        }
                                    }
                                }
                                // The second half of each reply lays out all cached tiles, old and
                                // new, in rows of two inside userPanel.
                                int columns = 0;
                                int actionsViewIterator = 0;
                                // The row map is created the first time and cleared on later
                                // passes, so it holds only rows built in this pass.
                                if (linearLayouts == null) {
                                    linearLayouts = new LinkedHashMap<>();
                                } else {
                                    linearLayouts.clear();
                                }
                                // Lay the action views out in rows of two
                                for (Map.Entry<String, View> entry : actionViews.entrySet()) {
                                    actionsViewIterator++;
                                    if (columns == 0) {
                                        panelLayout = new LinearLayout(act);
                                        panelLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        panelLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                    }
                                    View actionView = entry.getValue();
                                    // A view can have only one parent, and addView throws
                                    // IllegalStateException otherwise. Tiles reused from an
                                    // earlier pass are therefore detached from their old row
                                    // first.
                                    if (actionView.getParent() != null)
                                        ((ViewGroup) actionView.getParent()).removeView(actionView);
                                    panelLayout.addView(actionView);
                                    columns++;
                                    if (columns >= 2 || actionsViewIterator >= actionViews.size()) {
                                        linearLayouts.put(actionsViewIterator, panelLayout);
                                        columns = 0;
                                    }
                                }

                                // Rows built in this pass have no parent yet, so they are appended
                                // after whatever userPanel already holds. The detach branch covers
                                // a row that is somehow already attached. The map keys are not
                                // used here.
                                for (Map.Entry<Integer, LinearLayout> entry : linearLayouts.entrySet()) {
                                    Integer iterator = entry.getKey();
                                    LinearLayout panelLayout = entry.getValue();
                                    if (panelLayout.getParent() != null) {
                                        ((ViewGroup) panelLayout.getParent()).removeView(panelLayout);
                                        userPanel.addView(panelLayout);
                                    } else
                                        userPanel.addView(panelLayout);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (isFinishing()) {
                        Log.d("MemberGroupProfile", "Activity has been finished");
                    }
                }
            }
        });
        executeTask.execute();
    }
    
    /**
     * Converts dp to pixels with the system display density, densityDpi divided by 160. For
     * example, 150dp at 420 dpi is 393.75, which rounds to 394 px.
     */
    private static int convertDpToPixel(float dp) {
        return Math.round(dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * Rows of action tiles keyed by the running tile count at which each row closed. They are
     * rebuilt from scratch on every reply.
     */
    private LinkedHashMap<Integer, LinearLayout> linearLayouts;

    /**
     * Inflates one action tile with its icon and label and a fixed width of 150dp. The tile is
     * inflated without a parent, so the layout params set here are the ones used when doRequest
     * adds it to a row.
     */
    private View getActionView(Context context, int actionDrawable, String actionString, boolean administrative) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionView = inflater.inflate(R.layout.member_action, null);
        ImageView actionImg = (ImageView) actionView.findViewById(R.id.actionDrawable);
        TextView actionTxt = (TextView) actionView.findViewById(R.id.actionString);
        actionImg.setImageDrawable(getDrawable(actionDrawable));
        actionTxt.setText(actionString);
        // Administrative tiles get the primary color for both the label text and the icon tint,
        // which sets them apart from ordinary tiles.
        if (administrative) {
            actionTxt.setTextColor(getColor(R.color.colorPrimary));
            actionImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
        }
        actionView.setLayoutParams(new LinearLayout.LayoutParams(convertDpToPixel(150.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
        return actionView;
    }

}
