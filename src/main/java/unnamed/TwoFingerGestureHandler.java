/*
 * Turns touch input into map camera changes in two modes. A normal mode tracks the span of the
 * pointers around a default pivot; a rotating mode tracks only vertical distance from its own
 * pivot. Each update() measures the span and derives a scale factor. While the gesture is active,
 * it drives the camera; otherwise it decides whether to start, disabling a competing rotation or
 * scale gesture. end() turns that gesture back on and either resets the controller's animation or
 * starts a fling. Span fields persist across updates until reset() zeroes them.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Iterator;

public final class TwoFingerGestureHandler extends BaseGestureHandler {
    /**
     * Holds actions 1 and 15, returned by getActionSet(); update() checks 15 in rotating mode and
     * 1 otherwise.
     */
    public static final HashSet ACTIVE_POINTER_ACTIONS = new HashSet();
    public float currentSpan;
    public final GestureDetector gestureDetector;
    /**
     * Span at the first update() after reset(); a value of 0 means it has not been captured yet.
     */
    public float initialSpan;
    /**
     * Span from the previous update(), used as the base for scaleFactor; 0 after reset() makes the
     * next factor 1.
     */
    public float lastSpan;
    /**
     * Pivot used in rotating mode; normal mode uses defaultPivot instead.
     */
    public PointF pivot;
    public boolean rotating;
    public float scaleFactor;
    public boolean shrinking;
    public float spanDelta;
    /**
     * Minimum change from initialSpan before an inactive gesture may start.
     */
    public float spanThreshold;
    public float totalDeltaX;
    public float totalDeltaY;

    static {
        ACTIVE_POINTER_ACTIONS.add(1);
        ACTIVE_POINTER_ACTIONS.add(15);
    }

    public TwoFingerGestureHandler(Context context, GestureStates gestureStates) {
        super(context, gestureStates);
        GestureDetectorListener eventListener = new GestureDetectorListener(this, 2);
        this.gestureDetector = new GestureDetector(context, eventListener);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // While rotating, an up event clears the mode only if the gesture never became active.
        // Cancel (3) and pointer-down (5) ask an active gesture to end through endPending, and
        // otherwise clear the mode.
        if (this.rotating) {
            switch (action) {
                case 1:
                    if (!this.active) {
                        this.rotating = false;
                        break;
                    }
                    break;
                case 3:
                case 5:
                    if (this.active) {
                        if (this.active) {
                            this.endPending = true;
                            break;
                        }
                    } else {
                        this.rotating = false;
                        break;
                    }
                    break;
            }
        }
        boolean superResult = super.onTouchEvent(event);
        boolean gestureResult = this.gestureDetector.onTouchEvent(event);
        // Both handlers have already seen the event; it counts as handled if either returns true.
        return gestureResult | superResult;
    }

    @Override
    public final boolean update() {
        // In rotating mode, an active gesture ends as soon as more than one pointer is down, and
        // this update reports false.
        if (this.active && this.rotating && this.pointers.size() > 1) {
            end();
            return false;
        }
        PointF pivot = this.rotating ? this.pivot : defaultPivot;
        this.totalDeltaX = 0.0f;
        this.totalDeltaY = 0.0f;
        // Example: pointers at (100,200) and (300,200) around a pivot at (200,200) give
        // totalDeltaX 2*(100+100) = 400 and totalDeltaY 0, so the normal-mode span is 400.
        for (int i = 0; i < this.pointers.size(); i++) {
            this.totalDeltaX += Math.abs(this.currentEvent.getX(i) - pivot.x);
            this.totalDeltaY += Math.abs(this.currentEvent.getY(i) - pivot.y);
        }
        this.totalDeltaX *= 2.0f;
        this.totalDeltaY *= 2.0f;
        if (this.rotating) {
            this.currentSpan = this.totalDeltaY;
        } else {
            this.currentSpan = (float) Math.hypot(this.totalDeltaX, this.totalDeltaY);
        }
        if (this.initialSpan == 0.0f) {
            this.initialSpan = this.currentSpan;
        }
        this.spanDelta = Math.abs(this.initialSpan - this.currentSpan);
        if (this.rotating) {
            boolean isExpanding = (this.currentEvent.getY() < this.pivot.y && this.currentSpan < this.lastSpan) || (this.currentEvent.getY() > this.pivot.y && this.currentSpan > this.lastSpan);
            float scale = Math.abs(1.0f - (this.currentSpan / this.lastSpan)) * 0.5f;
            // Example: lastSpan 200 and currentSpan 220 with the finger below the pivot counts as
            // expanding, so scale = |1 - 1.1| * 0.5 = 0.05 and the factor is 1.05. When lastSpan
            // is 0, the factor is 1 and the division result is ignored.
            this.scaleFactor = this.lastSpan <= 0.0f ? 1.0f : isExpanding ? scale + 1.0f : 1.0f - scale;
        } else {
            // Example: a span of 300 after 200 gives 1.5; with no previous span, the factor is 1.
            this.scaleFactor = this.lastSpan > 0.0f ? this.currentSpan / this.lastSpan : 1.0f;
        }
        this.shrinking = this.scaleFactor < 1.0f;
        boolean dispatched = false;
        // Once active, every update with a positive span moves the camera.
        if (this.active && this.currentSpan > 0.0f) {
            TwoFingerConfig config = (TwoFingerConfig) this.handler;
            MapController controller = config.controller;
            CompassController compass = controller.compass;
            org.maplibre.android.maps.k cameraController = controller.camera;
            SettingsHolder settings = controller.settings;
            compass.setMode(1);
            PointF localPivot = config.getPivot(this);
            if (config.singleFinger) {
                double diff = Math.abs(this.currentEvent.getY() - controller.center.y);
                boolean above = this.currentEvent.getY() < controller.center.y;
                // Distance from the center, relative to the screen height, scaled to 0..4
                double nextPitch = (diff - 0.0d) / (config.minDistance - 0.0d) * 4.0d + 0.0d;
                double currentPitch = config.pitch;
                // Example: with minDistance 2000 and the finger 500 px from the center, nextPitch
                // is 1.0. If pitch was 3 at the start, a finger above the center gives 2 and one
                // below gives 4, before multiplying by zoomRate.
                double targetPitch = above ? currentPitch - nextPitch : currentPitch + nextPitch;
                cameraController.k(targetPitch * settings.zoomRate, localPivot);
            } else {
                // Passes the log of scaleFactor to base 1.5707963267948966, times 0.65 and
                // zoomRate. A factor of 1 gives 0, and shrinking factors give negative values.
                cameraController.l(Math.log(this.scaleFactor) / Math.log(1.5707963267948966d) * 0.6499999761581421d * settings.zoomRate, localPivot);
            }
            Iterator it = controller.listeners.iterator();
            if (it.hasNext()) {
                throw ColumnSetBuilder.newException(it);
            }
            // accumulated holds only the latest step's span change, not a running sum; end()
            // weighs it against total motion.
            config.accumulated = Math.abs(this.currentSpan - this.lastSpan);
            dispatched = true;
        } else if (isActionEnabled(this.rotating ? 15 : 1) && this.spanDelta >= this.spanThreshold) {
            TwoFingerConfig config = (TwoFingerConfig) this.handler;
            MapController controller = config.controller;
            org.maplibre.android.maps.k cameraController = controller.camera;
            SettingsHolder settings = controller.settings;
            // One pointer selects the single-finger pitch path and more pointers select the zoom
            // path. The choice is kept in config for later updates and for end().
            boolean single = this.pointers.size() == 1;
            config.singleFinger = single;
            if (settings.enabled) {
                boolean starting = false;
                if (single) {
                    if (settings.rotateEnabled) {
                        RotateGesture rotation = controller.gestureStates.rotation;
                        // Rotation is disabled, and asked to end if it is running, while this
                        // gesture runs; end() turns it back on.
                        rotation.enabled = false;
                        if (rotation.active) {
                            rotation.endPending = true;
                        }
                        starting = true;
                    }
                } else if (this.lastSpan > 0.0f) {
                    // Needs a previous span and two distinct event times. Otherwise no velocity
                    // can be formed and nothing starts on this update.
                    double thisTime = this.currentEvent.getEventTime();
                    double lastTime = this.previousEvent.getEventTime();
                    if (thisTime != lastTime) {
                        // Span change per millisecond of event time; for example, 30 px over 10 ms
                        // gives 3.
                        double velocity = Math.abs(this.currentSpan - this.lastSpan) / (thisTime - lastTime);
                        if (!(velocity < config.minVelocity)) {
                            ScaleGesture scale = controller.gestureStates.scale;
                            // If the scale gesture is active, this one starts with no further
                            // checks. Otherwise it starts unless the scale gesture's velocity
                            // exceeds 0.4 while this span velocity stays below maxVelocity.
                            if (scale.active) {
                                starting = true;
                            } else if (!(Math.abs(scale.velocity) > 0.4d && velocity < config.maxVelocity)) {
                                if (settings.zoomEnabled) {
                                    ScaleGesture zoomScale = controller.gestureStates.scale;
                                    zoomScale.enabled = false;
                                    if (zoomScale.active) {
                                        zoomScale.endPending = true;
                                    }
                                }
                                starting = true;
                            }
                        }
                    }
                }
                if (starting) {
                    // Screen height in pixels becomes the distance that maps to a pitch change of
                    // 4 in the single-finger path.
                    config.minDistance = Resources.getSystem().getDisplayMetrics().heightPixels;
                    // The value read here is the base for every later target in the single-finger
                    // path.
                    config.pitch = cameraController.c();
                    if (controller.isAnimating()) {
                        cameraController.a();
                    }
                    Iterator it = controller.listeners.iterator();
                    if (it.hasNext()) {
                        throw ColumnSetBuilder.newException(it);
                    }
                    config.accumulated = Math.abs(this.currentSpan - this.lastSpan);
                    dispatched = true;
                }
            }
            if (dispatched) {
                // dispatchGesture() runs only on the update that starts the gesture.
                dispatchGesture();
            }
        }
        // Updated whether or not anything was dispatched, so each scale factor compares adjacent
        // updates.
        this.lastSpan = this.currentSpan;
        return dispatched;
    }

    @Override
    public final int getState() {
        // Returns 2 only for an active gesture outside rotating mode; every other case reports 1.
        return (!this.active || this.rotating) ? 1 : 2;
    }

    @Override
    public final boolean canStart() {
        // Besides the base rule, a normal-mode gesture may also start with fewer than two
        // pointers.
        return super.canStart() || (!this.rotating && this.pointers.size() < 2);
    }

    @Override
    public final void reset() {
        // Zeroed spans make the next update() capture a fresh initialSpan and yield a scale factor
        // of 1.
        this.initialSpan = 0.0f;
        this.spanDelta = 0.0f;
        this.currentSpan = 0.0f;
        this.lastSpan = 0.0f;
        this.scaleFactor = 1.0f;
    }

    @Override
    public final void end() {
        super.end();
        TwoFingerConfig config = (TwoFingerConfig) this.handler;
        float dx = this.deltaX;
        float dy = this.deltaY;
        MapController controller = config.controller;
        GestureStates gestureStates = controller.gestureStates;
        // Re-enables whichever gesture was disabled when this one started.
        if (config.singleFinger) {
            gestureStates.rotation.enabled = true;
        } else {
            gestureStates.scale.enabled = true;
        }
        Iterator it = controller.listeners.iterator();
        if (it.hasNext()) {
            throw ColumnSetBuilder.newException(it);
        }
        float motion = Math.abs(dx) + Math.abs(dy);
        // There is no fling when the setting is off, the motion is below minMove, or accumulated
        // divided by motion is below maxRatio; the animation is reset instead.
        if (!controller.settings.rotationScale || motion < config.minMove || config.accumulated / motion < config.maxRatio) {
            controller.resetAnimation();
        } else {
            double distance = 2.5d * motion;
            double wheelDelta = 1.0E-4d * distance;
            double power = MathUtil.scaledPow(wheelDelta, 2.5d);
            double delta = this.shrinking ? -power : power;
            double current = controller.camera.c();
            PointF pivotPoint = config.getPivot(this);
            double ts = (1.0d / Math.pow(Math.E, 2.0d)) + Math.abs(delta);
            // Example: |delta| of about 0.865 makes ts about 1, so the duration is (0 + 2) * 150 =
            // 300. Since ts is at least e^-2, the duration is never negative.
            long duration = (long) ((Math.log(ts) + 2.0d) * 150.0d);
            controller.animation = controller.createAnimation(current, delta, pivotPoint, duration);
            controller.startAnimation(controller.animation);
        }
        // Rotating mode is always cleared when the gesture ends.
        this.rotating = false;
    }

    @Override
    public final HashSet getActionSet() {
        return ACTIVE_POINTER_ACTIONS;
    }
}
