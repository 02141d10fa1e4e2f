/*
 * Shows a map compass image that rotates with the camera bearing and fades out when the bearing
 * sits near north. updateBearing stores each bearing and, once the view is enabled, either shows
 * and rotates the image at once or schedules run() 500 ms later. run() checks alignment again
 * before starting a 500 ms fade to zero alpha. animator holds that fade, so a new off-north
 * bearing or a setEnabled call can cancel it. holder supplies the owning MapView and the c object
 * that is told when the compass shows or hides.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import org.maplibre.android.maps.MapView;

public final class CompassImageView extends ImageView implements Runnable {

    public ex0 holder;
    public float bearing = 0.0f;
    public boolean autoHide = true;
    public boolean resetPending = false;
    public ve3 animator;

    public CompassImageView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        // Calling the overridden setEnabled(false) starts the compass invisible at alpha 0.
        setEnabled(false);
        final float density = context.getResources().getDisplayMetrics().density;
        // The view is a 48 dp square, so a density of 2.0 gives 96 px.
        final int size = (int) (48 * density);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
        setLayoutParams(params);
    }

    public CompassImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CompassImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // True while the compass points (almost) north and may be hidden.
    public final boolean isAligned() {
        // A bearing of 359.5 or -0.5 counts as aligned, and 180 does not; with autoHide false the
        // compass is never treated as aligned.
        return autoHide && (Math.abs(bearing) >= 359 || Math.abs(bearing) <= 1);
    }

    public final void cancelAnimation() {
        if (animator != null) {
            animator.b();
        }
        animator = null;
    }

    public final void updateBearing(double value) {
        bearing = (float) value;
        // When the view is disabled it only records the bearing; setEnabled(true) replays it later
        // through updateBearing.
        if (isEnabled()) {

            if (!isAligned()) {
                cancelAnimation();
                setAlpha(1.0f);
                setVisibility(View.VISIBLE);

                if (resetPending) {
                    ((zq) holder.c).a();
                }

                setRotation(bearing);
            } else if (getVisibility() != INVISIBLE && animator == null) {
                // The animator check keeps a second delayed run from being queued while a fade is
                // in progress.
                postDelayed(this, 500);
            }
        }
    }

    public Drawable getCompassImage() {
        return getDrawable();
    }

    @Override
    public final void run() {
        if (isAligned()) {
            MapView mapView = (MapView) holder.d;
            // Clears the pending-reset flag on the view held in the MapView's v field, if that
            // field is set.
            if (mapView.v != null) {
                mapView.v.resetPending = false;
            }
            ((zq) holder.c).b();
            cancelAnimation();
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ve3 fadeAnimator = ViewCompat.animate(this);
            fadeAnimator.a(0.0f);
            fadeAnimator.c(500L);
            animator = fadeAnimator;
            fadeAnimator.d(new wc(this, 3));
        }
    }

    public void setCompassImage(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Enabling while off north shows the compass at once; enabling while aligned, or
        // disabling, hides it with no fade.
        if (enabled && !isAligned()) {
            cancelAnimation();
            setAlpha(1.0f);
            setVisibility(VISIBLE);
            updateBearing(bearing);
        } else {
            cancelAnimation();
            setAlpha(0.0f);
            setVisibility(View.INVISIBLE);
        }
    }
}
