/*
 * Keeps one shared audio player and one recorder for the app, with a static mediaState that moves
 * between idle, busy (preparing), playing and recording. Recording writes to a fixed cache file,
 * and getEncodedFile reads that file back as Base64 text. A playback request either starts at
 * once, when the manager is idle and the queue is empty, or joins an insertion-ordered queue keyed
 * by rising sequence numbers. playNext plays the entry at the head of the queue, and its
 * completion listener removes that entry. Each prepare is guarded by a timer: if the player is
 * still busy after PREPARE_TIMEOUT milliseconds, it reports an error and releases the player on
 * the main thread.
 */
package io.cynolin.android.app;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DSMediaManager {
    public static DSMediaManager mInstance;
    /**
     * LinkedHashMap keeps insertion order, so iterator().next() always yields the oldest remaining
     * entry; keys come from seqno and so rise with each add.
     */
    private LinkedHashMap<Integer, DSMediaContainer> mediaQueue = new LinkedHashMap<Integer, DSMediaContainer>();
    private DSMediaContainer currentPlaying;
    public MediaPlayer media  = new MediaPlayer();
    /**
     * Static and read directly by DSMediaService to decide when the queue may advance; holds one
     * of the DSMediaState values, and its default 0 equals MEDIA_IS_IDLE.
     */
    public static int mediaState;
    public MediaRecorder recorder = new MediaRecorder();
    /**
     * Incremented before use in addToQueue, so the first queued item gets key 1.
     */
    public int seqno = 0;
    public boolean lastRecordAvailable = false;
    /**
     * Set only after recorder.prepare succeeds; stopRecord refuses to stop the recorder unless it
     * is set, and clears it after a stop.
     */
    public boolean hasBeenPrepared = false;
    /**
     * Key of the entry playNext last took from the queue head; the failure paths in playContainer
     * remove this key.
     */
    private int currentSeq;
    private Timer prepareTimeoutTimer;
    /**
     * Milliseconds, as passed to Timer.schedule.
     */
    public final int PREPARE_TIMEOUT = 300;
    private TimerTask prepareTimeoutTask;
    private boolean prepareTimerRunning = false;
    public String RECORD_FILENAME;
    /**
     * Drops only the static reference, so the next getInstance builds a fresh manager; the player,
     * recorder and timer held by this object are not touched.
     */
    public void destroy() {
        mInstance = null;
    }

    /**
     * Creates the manager on first use and again after destroy; every other call returns the same
     * object.
     */
    public static DSMediaManager getInstance() {
        if (mInstance == null) {
            mInstance = new DSMediaManager();
        }

        return mInstance;
    }

    public DSMediaManager() {
        // The cache directory comes from the application context, so the constructor blocks until
        // that context exists.
        DSContextWaiter.waitForAppContextToBeAvailable();
        RECORD_FILENAME = CynoLin.getAppContext().getCacheDir().getAbsolutePath();
        RECORD_FILENAME += "/audiotosend.3gp";
        // Built once and reused by every prepare; it acts only if the state is still BUSY when it
        // runs, so a prepare that already reached PLAYING or was dropped back to IDLE is left
        // alone.
        prepareTimeoutTask = new TimerTask() {
            @Override
            public void run() {
                Log.d("DSMediaManager", "Timeout Task - Media State: "+mediaState);
                if (mediaState == DSMediaState.MEDIA_IS_BUSY) {
                    mediaState = DSMediaState.MEDIA_IS_IDLE;
                    if (currentPlaying != null && currentPlaying.getCallback() != null) {
                        currentPlaying.getCallback().playerError(currentPlaying.getId());
                    }
                    if (media != null) {
                        // stop on a player that is still preparing can throw
                        // IllegalStateException; the catch still releases the player.
                        try {
                            media.stop();
                            media.release();
                        } catch (IllegalStateException e) {
                            media.release();
                        }
                    }
                }
            }
        };
    }

    /**
     * Returns false if already recording, or if prepare or start fails; in both failure cases the
     * recorder is released and set to null. A playing clip is stopped first, and an earlier
     * recording file is deleted so the new take starts from an empty file. A new MediaRecorder is
     * built every time because a released one cannot be reused.
     */
    public boolean startRecord() {
        if (mediaState == DSMediaState.MEDIA_IS_RECORDING) {
            return false; // already recording
        }
        if (mediaState == DSMediaState.MEDIA_IS_PLAYING) {
            stop();
        }
        if (hasCache()) {
            clearCache();
            lastRecordAvailable = false;
        }
        recorder = new MediaRecorder();
        // MediaRecorder needs the source set before the format, and the format before the output
        // file and encoder; prepare must come after all four.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(RECORD_FILENAME);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            recorder.prepare();
            hasBeenPrepared = true;
        } catch (IOException e) {
            recorder.reset();
            recorder.release();
            recorder = null;
            return false;
        }
        try {
            recorder.start();
            mediaState = DSMediaState.MEDIA_IS_RECORDING;
        } catch (RuntimeException e) {
            recorder.reset();
            recorder.release();
            recorder = null;
            return false;
        }
        return true;
    }

    /**
     * Returns whether a file existed, not whether the delete succeeded.
     */
    private boolean clearCache() {
        if (hasCache()) {
            File file = new File(RECORD_FILENAME);
            file.delete();
            return true;
        }
        return false;
    }

    private boolean hasCache() {
        File file = new File(RECORD_FILENAME);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Reads the whole recording into memory and returns it Base64-encoded with flags 0, so the
     * text wraps lines; returns null if the file cannot be opened or read. The buffer is sized
     * from the file length cast to int.
     */
    public String getEncodedFile() {
        File file = new File(RECORD_FILENAME);
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        byte[] tmpBuff = new byte[size];
        try (FileInputStream fis = new FileInputStream(file)) {
            int read = fis.read(bytes, 0, size);
            // A single read may return fewer bytes than asked, so the rest are read into tmpBuff
            // and copied at offset size - remain; for example, size 10 with a first read of 6
            // gives remain 4, and the next read fills bytes[6..9].
            if (read < size) {
                int remain = size - read;
                while (remain > 0) {
                    read = fis.read(tmpBuff, 0, remain);
                    System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
                    remain -= read;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        byte[] encodedBytes = Base64.encode(bytes, 0);
        return new String(encodedBytes);
    }

    /**
     * Returns false if there is no recorder, nothing is recording, the recorder was never
     * prepared, or stop failed.
     */
    public boolean stopRecord() {
        if (recorder == null) return false;
        if (mediaState != DSMediaState.MEDIA_IS_RECORDING) return false;
        if (hasBeenPrepared) {
            try {
                // MediaRecorder.stop throws RuntimeException when no valid audio was captured, for
                // example when stop follows start at once; that path releases the recorder,
                // returns to IDLE and leaves lastRecordAvailable unchanged.
                recorder.stop();
            } catch (RuntimeException stopException) {
                hasBeenPrepared = false;
                recorder.release();
                recorder = null;
                mediaState = DSMediaState.MEDIA_IS_IDLE;
                return false;
            }
            if (hasBeenPrepared) {
                lastRecordAvailable = true;
                hasBeenPrepared = false;
            }
        } else {
            return false;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
            mediaState = DSMediaState.MEDIA_IS_IDLE;
        }
        return true;
    }
    public boolean isListEmpty() {
        if (mediaQueue.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public void addToQueue(DSMediaContainer mediaContainer) {
        // Pre-increment gives keys 1, 2, 3 and so on over the manager's lifetime; clearQueue does
        // not reset the counter.
        mediaQueue.put(++seqno, mediaContainer);
    }

    /**
     * The parameter shadows the seqno field; only the given key is removed.
     */
    public void removeFromQueue(Integer seqno) {
        if (mediaQueue.get(seqno) != null) {
            mediaQueue.remove(seqno);
        }
    }

    /**
     * Plays the oldest entry without removing it. The entry stays at the head while it plays and
     * is removed by the completion listener or by a failure path in playContainer.
     */
    public void playNext() {
        if (!mediaQueue.isEmpty()) {
            Map.Entry<Integer,DSMediaContainer> objId = mediaQueue.entrySet().iterator().next();
            currentSeq = objId.getKey();
            playContainer(objId.getValue(), true);
        }
    }

    /**
     * Each call makes a fresh iterator over the same map, so the key and value both come from the
     * oldest entry; on an empty queue this throws NoSuchElementException, so callers check
     * isListEmpty first.
     */
    public DSMediaObject getNextItem() {
        return new DSMediaObject(mediaQueue.entrySet().iterator().next().getKey(), mediaQueue.entrySet().iterator().next().getValue());
    }

    /**
     * Putting an existing key into a LinkedHashMap keeps its position, so an updated head entry
     * stays at the head.
     */
    public void updateObject(int seq, DSMediaContainer container) {
        mediaQueue.put(seq, container);
    }

    /**
     * Cancels any pending prepare timeout and clears the running flag, stops playback if something
     * is playing, then passes the container to startPlay.
     */
    public void startPlayImmediate(DSMediaContainer mediaContainer) {
        if (mediaState != DSMediaState.MEDIA_IS_IDLE) {
            prepareTimerRunning = false;
            if (prepareTimeoutTimer != null) {
                prepareTimeoutTimer.cancel();
                prepareTimeoutTimer = null;
            }
            stop();
        }
        startPlay(mediaContainer);
    }

    /**
     * With an empty queue, IDLE plays the container directly with isQueued false and PLAYING
     * queues it; a non-empty queue always queues it. With an empty queue in BUSY or RECORDING, the
     * container is neither played nor queued.
     */
    public void startPlay(DSMediaContainer mediaContainer) {
        // media is set to null by the completion listener and by the prepareAsync failure path.
        if (media == null) {
            media = new MediaPlayer();
        }
        if (mediaQueue.isEmpty()) {
            if (mediaState == DSMediaState.MEDIA_IS_IDLE) {
                playContainer(mediaContainer, false);
            } else if (mediaState == DSMediaState.MEDIA_IS_PLAYING) {
                addToQueue(mediaContainer);
            }
        } else {
            addToQueue(mediaContainer);
        }
    }

    /**
     * Acts only in PLAYING: it sets IDLE and, if the player is still running, stops it, reports
     * completion to currentPlaying and releases it; the next playContainer replaces the released
     * player with a new one.
     */
    public void stop() {
        if (media == null) return;
        if (mediaState == DSMediaState.MEDIA_IS_PLAYING) {
            mediaState = DSMediaState.MEDIA_IS_IDLE;
            if (media.isPlaying()) {
                media.stop();
                if (currentPlaying.getCallback() != null) {
                    currentPlaying.getCallback().playerIsCompleted(currentPlaying.getId());
                }
                media.release();
            }
        }
    }

    /**
     * Replaces the map instead of clearing it; seqno keeps counting.
     */
    public void clearQueue() {
        mediaQueue = new LinkedHashMap<Integer, DSMediaContainer>();

    }

    /**
     * Does nothing unless IDLE. It builds a new player for the container's path, sets the
     * listeners, marks BUSY, arms the timeout and calls prepareAsync. isQueued decides whether
     * completion also removes the queue head. Each failure path reports playerIsCompleted and
     * removes the entry under currentSeq.
     */
    private void playContainer(final DSMediaContainer container, final  boolean isQueued) {
        if (mediaState == DSMediaState.MEDIA_IS_IDLE) {
            try {
                if (media != null) {
                    media.release();
                }
                media = new MediaPlayer();
                media.setDataSource(container.getPath());
                media.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Stops the timeout so it cannot fire after this successful prepare.
                        if (prepareTimerRunning || prepareTimeoutTimer != null) {
                            prepareTimeoutTimer.cancel();
                            prepareTimeoutTimer = null;
                        }
                        prepareTimerRunning = false;
                        if (container != null) {
                            currentPlaying = container;
                            media.start();
                            mediaState = DSMediaState.MEDIA_IS_PLAYING;
                            if (container.getCallback() != null) {
                                container.getCallback().playerIsPlaying(container.getId(), media.getDuration());
                            }
                        } else {
                            media.release();
                        }
                    }
                });
            } catch (NullPointerException | IOException e) {
                e.printStackTrace();
                mediaState = DSMediaState.MEDIA_IS_IDLE;
                media.release();
                if (container != null && container.getCallback() != null) {
                    container.getCallback().playerIsCompleted(container.getId());
                }
                // Drops the entry that playNext last took, so a queued item whose path cannot be
                // set does not stay at the head.
                removeFromQueue(currentSeq);
                return;
            }
            media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The player is released and nulled here; startPlay and playContainer create a
                    // new one for the next clip.
                    media.release();
                    media = null;
                    if (container.getCallback() != null) {
                        container.getCallback().playerIsCompleted(container.getId());
                    }
                    if (isQueued) {
                        try {
                            // Removes the head only when it is this same container object, so a
                            // different item now at the head is kept.
                            if (mediaQueue.entrySet().iterator().next().getValue() == container) {
                                int seqno = mediaQueue.entrySet().iterator().next().getKey();
                                removeFromQueue(seqno);
                            }
                        } catch (NoSuchElementException e) {
                            if (!mediaQueue.isEmpty()) {
                                playNext();
                            }
                            e.printStackTrace();
                        }
                        if (!mediaQueue.isEmpty()) {
                            playNext();
                        }
                    }
                    // IDLE is set last, after the queue handling; DSMediaService's timer starts
                    // the next queued entry once it sees IDLE.
                    mediaState = DSMediaState.MEDIA_IS_IDLE;
                }
            });
            try {
                // BUSY marks a prepare in progress; it is the only state in which the timeout task
                // acts, and it reports to the container being prepared.
                currentPlaying = container;
                mediaState = DSMediaState.MEDIA_IS_BUSY;
                // At most one timeout timer is armed: any existing timer is cancelled and
                // replaced. The scheduled task posts the shared prepareTimeoutTask to the main
                // looper.
                if (!prepareTimerRunning) {
                    if ( prepareTimeoutTimer != null) {
                        prepareTimeoutTimer.cancel();
                        prepareTimeoutTimer = null;
                    }
                    try {
                        prepareTimeoutTimer = null;
                        prepareTimeoutTimer = new Timer();
                        prepareTimeoutTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The timeout acts on the main thread, where onPrepared runs and
                                // the callbacks touch views and show toasts.
                                new Handler(Looper.getMainLooper()).post(prepareTimeoutTask);
                            }
                        }, PREPARE_TIMEOUT);
                        prepareTimerRunning = true;
                    } catch (IllegalStateException e) {
                        if (prepareTimeoutTimer != null) {
                            prepareTimeoutTimer.cancel();
                        }
                        prepareTimeoutTimer = null;
                        prepareTimerRunning = false;
                    }
                }
                // prepareAsync returns at once; onPrepared starts playback, or the timeout task
                // gives up on a prepare still running after PREPARE_TIMEOUT.
                media.prepareAsync();
            } catch (IllegalStateException e) {
                 if ( prepareTimeoutTimer != null) {
                    prepareTimeoutTimer.cancel();
                    prepareTimeoutTimer = null;
                }
                prepareTimerRunning = false;
                mediaState = DSMediaState.MEDIA_IS_IDLE;
                if (container.getCallback() != null) {
                    container.getCallback().playerIsCompleted(container.getId());
                }
                removeFromQueue(currentSeq);
                e.printStackTrace();
                try {
                    media.release();
                    media = null;
                } catch (IllegalStateException e1) {
                    mediaState = DSMediaState.MEDIA_IS_IDLE;
                    if (container.getCallback() != null) {
                        container.getCallback().playerIsCompleted(container.getId());
                    }
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * True for any text that parses as a JSON object, whatever its contents; the parsed object is
     * discarded.
     */
    public boolean isMediaMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }
}
