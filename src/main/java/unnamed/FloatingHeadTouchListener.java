package unnamed;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;

import androidx.core.math.MathUtils;

import io.cynolin.android.app.CynoLin;

/**
 * Lets the user drag a floating head window, tells a tap from a drag by touch slop, and saves the
 * drop position.
 */
public final class FloatingHeadTouchListener implements View.OnTouchListener {
    public final View view;
    public final WindowManager.LayoutParams layoutParams;
    public final FloatingHeadDrag dragState;
    public final int touchSlop;
    public final WindowManager windowManager;

    public FloatingHeadTouchListener(View view, WindowManager.LayoutParams layoutParams, FloatingHeadDrag dragState, int touchSlop, WindowManager windowManager) {
        this.view = view;
        this.layoutParams = layoutParams;
        this.dragState = dragState;
        this.touchSlop = touchSlop;
        this.windowManager = windowManager;
    }

    @Override
    public final boolean onTouch(View touched, MotionEvent event) {
        View view = this.view;
        WindowManager.LayoutParams params = this.layoutParams;
        FloatingHeadDrag drag = this.dragState;
        int touchSlop = this.touchSlop;
        ViewManager manager = this.windowManager;
        if (touched == null || event == null) {
            return false;
        }

        ViewGroup.LayoutParams current = view.getLayoutParams();
        WindowManager.LayoutParams windowParams;
        if (current instanceof WindowManager.LayoutParams) {
            windowParams = (WindowManager.LayoutParams) current;
        } else {
            windowParams = null;
        }

        // The view's live window params win over the ones passed in, so position edits reach the
        // params the window already uses.
        if (windowParams != null) {
            params = windowParams;
        }

        switch (event.getAction()) {
            // ACTION_DOWN records the start position, resets both flags and re-posts the
            // long-press callback so an older pending one cannot fire.
            case MotionEvent.ACTION_DOWN:
                drag.startX = params.x;
                drag.startY = params.y;
                drag.touchStartX = event.getRawX();
                drag.touchStartY = event.getRawY();
                drag.dragging = false;
                drag.longPressed = false;
                view.setAlpha(1.0F);
                drag.handler.removeCallbacks(drag.longPressRunnable);
                drag.handler.postDelayed(drag.longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            // ACTION_UP cancels the long press first; a drag saves the position, otherwise a click
            // fires unless a long press already happened.
            case MotionEvent.ACTION_UP:
                view.setAlpha(0.7F);
                drag.handler.removeCallbacks(drag.longPressRunnable);
                if (drag.dragging) {
                    // Remember where the head was dropped.
                    drag.preferences.getValue()
                            .edit()
                            .putInt("floatingHeadX", params.x)
                            .putInt("floatingHeadY", params.y)
                            .apply();
                    return true;
                }

                if (!drag.longPressed) {
                    touched.performClick();
                }

                return true;
            // ACTION_MOVE becomes a drag only past touchSlop, e.g. dx 3 and dy 4 give a distance
            // of 5, still a tap if the slop is 8.
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - drag.touchStartX;
                float dy = event.getRawY() - drag.touchStartY;
                if (!drag.dragging && Math.hypot(dx, dy) > touchSlop) {
                    drag.dragging = true;
                    drag.handler.removeCallbacks(drag.longPressRunnable);
                }

                if (drag.dragging && !drag.longPressed) {
                    DisplayMetrics metrics = drag.context.getResources().getDisplayMetrics();
                    int size = FloatingHeadDrag.headSize();
                    // Bounds keep the whole head on screen; on a display smaller than the head
                    // they drop to 0 so the clamp range stays valid.
                    int maxX = metrics.widthPixels - size;
                    if (maxX < 0) {
                        maxX = 0;
                    }

                    int maxY = metrics.heightPixels - size;
                    if (maxY < 0) {
                        maxY = 0;
                    }

                    int x = MathUtils.clamp((int) ((float) drag.startX + dx), 0, maxX);
                    int y = MathUtils.clamp((int) ((float) drag.startY + dy), 0, maxY);
                    params.x = x;
                    params.y = y;
                    CynoLin.headXPos = x;
                    CynoLin.headYPos = y;

                    // A failed layout update is only logged; the move event is still consumed.
                    try {
                        manager.updateViewLayout(view, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return true;
            // ACTION_CANCEL restores the idle alpha and drops the pending long press, with no
            // click and no save.
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(0.7F);
                drag.handler.removeCallbacks(drag.longPressRunnable);
                return true;
            default:
                return true;
        }
    }
}
