/*
 * Shows a centred, long-duration toast with a speaker's name and a looping speaker animation. The
 * custom layout is inflated once in the constructor and reused by every emmitToast call. Each call
 * updates the name, restarts the animation and queues a new toast that displays the same view.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class DSPTTToast {
    Context context;
    View layout;

    public DSPTTToast(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is later handed to a Toast rather than attached
        // to a layout.
        layout = inflater.inflate(R.layout.dsptt_toast_talking,null);
        this.context = context;
    }

    public void emmitToast(String fullname){
        //Set the values
        TextView personName = (TextView) layout.findViewById(R.id.ptt_person_name);
        personName.setText(fullname);
        ImageView speaker = (ImageView) layout.findViewById(R.id.ptt_speaker);
        speaker.setBackgroundResource(R.drawable.pttanim);

        // The cast works only if pttanim is a frame-animation drawable. setOneShot(false) makes it
        // loop for as long as the toast is visible.
        AnimationDrawable frameAnimation = (AnimationDrawable) speaker.getBackground();
        // Start the animation with looped playback.
        frameAnimation.setOneShot(false);
        frameAnimation.start();

        // A Handler made without a Looper argument binds to the calling thread's Looper, so
        // emmitToast must be called from a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Built with the application context so the toast does not depend on the caller's
                // context.
                Toast toast = new Toast(context.getApplicationContext());

                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0,0);
                toast.show();
            }
        });
    }
}
