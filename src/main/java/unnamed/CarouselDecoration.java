package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDecoration extends CarouselBase {
    public final Paint paint = new Paint();
    /**
     * Unmodifiable wrapper, so no items can be added through this reference.
     */
    public final List items = Collections.unmodifiableList(new ArrayList());

    public CarouselDecoration() {
        this.paint.setStrokeWidth(5.0F);
        this.paint.setColor(-65281);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView view, RecyclerState state) {
        super.onDrawOver(canvas, view, state);
        // Each draw sets the stroke width from a dimension resource, replacing the 5 px set in the
        // constructor.
        float strokeWidth = view.getResources().getDimension(2131165467);
        this.paint.setStrokeWidth(strokeWidth);

        for (CarouselItem item : (List<CarouselItem>) this.items) {
            ThreadLocal cache = ThreadLocalCache.buffer;
            // The weight stays 1, so each channel is start * 1 + end * 0 and the color is always
            // -65281.
            float weight = 1.0F - 0.0F;
            this.paint
                    .setColor(
                            Color.argb(
                                    (int) (Color.alpha(-65281) * weight + Color.alpha(-16776961) * 0.0F),
                                    (int) (Color.red(-65281) * weight + Color.red(-16776961) * 0.0F),
                                    (int) (Color.green(-65281) * weight + Color.green(-16776961) * 0.0F),
                                    (int) (Color.blue(-65281) * weight + Color.blue(-16776961) * 0.0F)
                            )
                    );
            // When e() is true the line is vertical at x 0, otherwise horizontal at y 0.
            if (((CarouselLayoutManager) view.getLayoutManager()).e()) {
                CarouselAxis startAxis = ((CarouselLayoutManager) view.getLayoutManager()).b;
                int top = 0;
                // Orientation 0 runs from 0 to the full height; other orientations are inset by
                // the top and bottom padding.
                switch (startAxis.orientation) {
                    case 0:
                        break;
                    default:
                        top = startAxis.layoutManager.getPaddingTop();
                }

                CarouselAxis endAxis = ((CarouselLayoutManager) view.getLayoutManager()).b;
                int bottom;
                switch (endAxis.orientation) {
                    case 0:
                        bottom = endAxis.layoutManager.getHeight();
                        break;
                    default:
                        androidx.recyclerview.widget.j layoutManager = endAxis.layoutManager;
                        bottom = layoutManager.getHeight() - layoutManager.getPaddingBottom();
                }

                canvas.drawLine(0.0F, (float) top, 0.0F, (float) bottom, this.paint);
            } else {
                CarouselAxis startAxis = ((CarouselLayoutManager) view.getLayoutManager()).b;
                int left = 0;
                // Mirrors the vertical case: orientation 0 is inset by the left and right padding,
                // others run from 0 to the full width.
                switch (startAxis.orientation) {
                    case 0:
                        left = startAxis.layoutManager.getPaddingLeft();
                        break;
                    default:
                        break;
                }

                CarouselAxis endAxis = ((CarouselLayoutManager) view.getLayoutManager()).b;
                int right;
                switch (endAxis.orientation) {
                    case 0:
                        androidx.recyclerview.widget.j layoutManager = endAxis.layoutManager;
                        right = layoutManager.getWidth() - layoutManager.getPaddingRight();
                        break;
                    default:
                        right = endAxis.layoutManager.getWidth();
                }

                canvas.drawLine((float) left, 0.0F, (float) right, 0.0F, this.paint);
            }
        }

    }
}
