/*
 * Plays a looping alarm sound from the app assets and pulses the vibrator until stopped. Every
 * field is static, so all instances share one MediaPlayer, vibrator and timer, and the first
 * construction decides which sound is loaded. fire starts sound and vibration once, stop ends
 * both, and fire may run again after stop.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class DSAlarmFirer {

    private static DSAlarmFirer mInstance;
    private static Timer mVibrateTimer;
    private static boolean isTimerRunning;
    private static boolean isPlayable;
    private static MediaPlayer media;
    private static Vibrator vibrator;


    /**
     * songType must not be null, since a switch on null throws. A type other than alert or sos
     * still creates the MediaPlayer but gives it no source, so isPlayable stays false and later
     * constructions skip loading.
     */
    public DSAlarmFirer(Context ctx, String songType) {

        if (vibrator == null) {
            vibrator = (Vibrator) ctx.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }


        try {
            if (media == null) {
                AssetFileDescriptor afd = null;
                media = new MediaPlayer();

                switch (songType) {
                    case "alert":
                        afd = ctx.getApplicationContext().getAssets().openFd("alert.wav");
                        break;
                    case "sos":
                        afd = ctx.getApplicationContext().getAssets().openFd("qap.wav");
                        break;
                }

                if (afd != null) {
                    // Offset and length are passed because the asset descriptor can span more than
                    // this one file.
                    media.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    isPlayable = true;
                    afd.close();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the first instance created through it; once it exists, later arguments are ignored.
     */
    public DSAlarmFirer getInstance (Context ctx, String songType) {

        if (mInstance == null) {
            mInstance = new DSAlarmFirer(ctx, songType);
        }

        return mInstance;

    }

    private boolean isTimerRunning () {
        if (this.isTimerRunning) {
            return this.isTimerRunning;
        } else {
            return false;
        }
    }

    public void stop () {
        if (isTimerRunning()) {
            if (media != null) {
                media.stop();
            }
            if (vibrator != null && mVibrateTimer != null) {
                mVibrateTimer.cancel();
            }
            isTimerRunning = false;

        }
    }

    public void fire() {

        if (!isTimerRunning() && isPlayable) {

            try {
                if (!media.isPlaying()) {
                    // prepare is needed before start, both after setDataSource and after stop.
                    media.prepare();
                    media.setVolume(1f, 1f);
                    media.setLooping(true);
                    media.start();
                } else {
                    media.prepare();
                    media.setVolume(1f, 1f);
                    media.setLooping(true);
                    media.start();
                }

            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }

            // The flag is set even if playback threw, so vibration still runs.
            isTimerRunning = true;

            mVibrateTimer = new Timer();

            // First pulse after 300 ms, then every 2400 ms; each lasts 300 ms, giving 300 ms on
            // and 2100 ms off.
            mVibrateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    vibrator.vibrate(300);
                }
            }, 300, 2400);
        }
    }

}
