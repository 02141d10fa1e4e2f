package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.IInterface;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import io.cynolin.android.app.DSZANotificationAct;

import java.util.Iterator;

/**
 * Runs one of several actions chosen by kind. The target must have the type that kind casts it to,
 * or run throws ClassCastException.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ListScrollHelper helper = (ListScrollHelper) this.target;
                PopupListView listTarget = helper.target;
                RampScroller scroller = helper.scroller;
                if (helper.animating) {
                    // A pending reset restarts the ramp from now, with no stop time yet and the
                    // delta clock starting at the start time.
                    if (helper.needsReset) {
                        helper.needsReset = false;
                        long start = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = start;
                        scroller.stopTime = -1L;
                        scroller.deltaTime = start;
                        scroller.stopValue = 0.5f;
                    }
                    // Scrolling continues until stopped, then for rampDownDuration more; after
                    // that the animation ends.
                    if (scroller.stopTime <= 0L || AnimationUtils.currentAnimationTimeMillis() <= scroller.stopTime + scroller.rampDownDuration) {
                        if (helper.canScroll()) {
                            if (helper.needsCancel) {
                                helper.needsCancel = false;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                // Action 3 is ACTION_CANCEL. It is sent once so the list drops any
                                // touch gesture in progress before it is scrolled by code.
                                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                                listTarget.onTouchEvent(cancelEvent);
                                cancelEvent.recycle();
                            }
                            // A zero deltaTime means the ramp was never started; the reset above
                            // sets it.
                            if (scroller.deltaTime != 0L) {
                                long now = AnimationUtils.currentAnimationTimeMillis();
                                float value = scroller.getValueAt(now);
                                long elapsed = now - scroller.deltaTime;
                                scroller.deltaTime = now;
                                // The scale is 4v - 4v², which is 0 at v=0 and v=1 and 1 at v=0.5.
                                // For example, v=0.5 with 16 ms elapsed and velocityY 2 gives 32
                                // px.
                                int delta = (int) (elapsed * ((value * 4.0f) + (-4.0f * value * value)) * scroller.velocityY);
                                helper.listView.scrollListBy(delta);
                                // Reposts itself every animation frame until one of the checks
                                // above clears animating.
                                ViewCompat.postOnAnimation(listTarget, this);
                            } else {
                                Errors.raise("Cannot compute scroll delta before calling start()");
                            }
                        } else {
                            helper.animating = false;
                        }
                    } else {
                        helper.animating = false;
                    }
                }
                return;
            case 1:
                ((DSZANotificationAct) ((ActivityHolder) this.target).activity).finish();
                return;
            case 2:
                ((DSZANotificationAct) this.target).finish();
                return;
            case 3:
                DialogFragment dialogFragment = (DialogFragment) this.target;
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            case 4:
                PopupListView popupListView = (PopupListView) this.target;
                popupListView.hoverResolver = null;
                popupListView.drawableStateChanged();
                return;
            case 5:
                Beta beta = (Beta) this.target;
                ValueAnimator valueAnimator = beta.view;
                int state = beta.animationState;
                // State 1 cancels the running animator and falls through, and state 2 goes
                // straight to the fade. Any other state, including 3, returns unchanged.
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                beta.animationState = 3;
                // Fades from the current animated value to 0 over 500 ms, so the animator must
                // produce Float values.
                valueAnimator.setFloatValues(new float[]{((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f});
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 6:
                androidx.fragment.app.e0 operations = (androidx.fragment.app.e0) this.target;
                if (!operations.b.isEmpty()) {
                    operations.e();
                    return;
                }
                return;
            case 7:
                ((androidx.fragment.app.x) this.target).z(true);
                return;
            case 8:
                Object obj = null;
                // The pending value is swapped for EMPTY under the lock and delivered outside it.
                // Each value is delivered once, and deliver runs without holding the lock.
                synchronized (((GlobalEventListener) this.target).lock) {
                    obj = ((GlobalEventListener) this.target).pending;
                    ((GlobalEventListener) this.target).pending = GlobalEventListener.EMPTY;
                }
                ((GlobalEventListener) this.target).deliver(obj);
                return;
            case 9:
                ((GestureHandler) this.target).reset();
                return;
            case 10:
                ((ViewGroup) this.target).setNestedScrollingEnabled(true);
                return;
            case 11:
                ((BottomSheetHost) this.target).behavior.cancel();
                return;
            case 12:
                ((DialogHost) this.target).dismiss();
                return;
            case 13:
                RotationTicker ticker = (RotationTicker) this.target;
                // Advances 50 degrees per tick and wraps, so 340 becomes 30. It reschedules itself
                // every 1000 ms only while the drawable is running.
                ticker.rotation = (ticker.rotation + 50) % 360;
                RotatingDrawable rotatingDrawable = ticker.drawable;
                if (rotatingDrawable.running) {
                    rotatingDrawable.scheduleSelf(this, SystemClock.uptimeMillis() + 1000L);
                }
                rotatingDrawable.invalidateRotation();
                return;
            case 14:
                RevealAnimator revealAnimator = (RevealAnimator) this.target;
                int frameIndex = revealAnimator.frameIndex;
                int frameCount = revealAnimator.frameCount;
                float f = revealAnimator.progress;
                // Progress grows by step/100 per frame, using the fast step until frameIndex
                // reaches frameCount and the slow one after that.
                if (frameIndex < frameCount) {
                    revealAnimator.progress = (revealAnimator.stepFast * 0.01f) + f;
                } else {
                    revealAnimator.progress = (revealAnimator.stepSlow * 0.01f) + f;
                }
                float f2 = revealAnimator.progress;
                float f3 = revealAnimator.threshold;
                // Wrapping keeps the overshoot: with threshold 1.0, a progress of 1.03 leaves
                // 0.03, and flag is set.
                if (f2 >= f3) {
                    revealAnimator.flag = true;
                    revealAnimator.progress = f2 - f3;
                }
                if (revealAnimator.running) {
                    // The next frame is scheduled about 16 ms ahead only while running; the redraw
                    // below happens either way.
                    revealAnimator.scheduleSelf(revealAnimator.frameRunnable, SystemClock.uptimeMillis() + 16L);
                }
                revealAnimator.invalidateSelf();
                return;
            case 15:
                ((StaggeredGridLayoutManager) this.target).d();
                return;
            case 16:
                View view = ((TextInputLayout) this.target).d.r;
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 17:
                ((Toolbar) this.target).v();
                return;
            case 18:
                WindowCallbackHolder windowCallbackHolder = (WindowCallbackHolder) this.target;
                Window.Callback callback = windowCallbackHolder.callback;
                Menu menu = windowCallbackHolder.getMenu();
                // Updates are held while the menu is rebuilt, and the finally block releases them
                // even if a callback throws.
                DispatchableMenu dispatchableMenu = menu instanceof DispatchableMenu ? (DispatchableMenu) menu : null;
                if (dispatchableMenu != null) {
                    dispatchableMenu.holdUpdates();
                }
                try {
                    menu.clear();
                    // If either callback returns false, the menu is cleared again so a half-built
                    // menu is never shown.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (dispatchableMenu != null) {
                        dispatchableMenu.releaseUpdates();
                    }
                }
            case 19:
                ((ActionBarHost) this.target).setMode(0);
                return;
            case 20:
                ViewPager viewPager = (ViewPager) this.target;
                viewPager.setScrollState(0);
                viewPager.q();
                return;
            case 21:
                ComponentSet componentSet = (ComponentSet) this.target;
                Activity activity = (Activity) componentSet.first;
                View view2 = (View) componentSet.third;
                if (view2 != null) {
                    // In picture-in-picture mode the panel is hidden instead of resized.
                    if (!activity.isInPictureInPictureMode()) {
                        try {
                            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view2.getLayoutParams();
                            if (layoutParams != null) {
                                // Height is the dimension resource capped at 60% of the screen, so
                                // a 2000 px screen caps it at 1200 px.
                                layoutParams.height = Math.min(activity.getResources().getDimensionPixelSize(2131166363), (int) (FullScreenGate.getScreenHeight(activity) * 0.6f));
                                // Screens wider than 640 dp get a fixed 640 dp width; others use
                                // -1, which is MATCH_PARENT.
                                if (activity.getResources().getConfiguration().screenWidthDp > 640) {
                                    layoutParams.width = FullScreenGate.dpToPx(activity, 640);
                                } else {
                                    layoutParams.width = -1;
                                }
                                ((WindowManager) componentSet.second).updateViewLayout(view2, layoutParams);
                                Log.i("HsdpLoadingPanel", "updateLoadingView: updated window size.");
                                return;
                            }
                            return;
                        } catch (RuntimeException e2) {
                            Log.e("HsdpLoadingPanel", "updateLoadingView: error updating window size.", e2);
                            return;
                        }
                    } else {
                        componentSet.hide();
                        return;
                    }
                } else {
                    return;
                }
            case 22:
                ServiceHolder serviceHolder = (ServiceHolder) this.target;
                ConnectionManager manager = (ConnectionManager) serviceHolder.manager;
                // Unlinking and notifying happen only while a binder is held. connected is cleared
                // either way, so a repeat run does not notify twice.
                if (manager.binder != null) {
                    if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                        Log.i("ServiceConnMgrImpl", "unlinkToDeath");
                    }
                    IInterface iInterface = manager.binder;
                    iInterface.asBinder().unlinkToDeath(manager.deathRecipient, 0);
                    manager.binder = null;
                    Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()");
                    manager.notifyDisconnected();
                }
                manager.connected = false;
                return;
            default:
                // Removing through the iterator empties the map without a
                // ConcurrentModificationException.
                Iterator it = ((MapOverlayManager) this.target).overlays.values().iterator();
                while (it.hasNext()) {
                    ((HsdpOverlay) it.next()).dismiss(4);
                    it.remove();
                }
                Log.d("HsdpClientImpl", "HSDP overlays: empty");
                return;
        }
    }
}
