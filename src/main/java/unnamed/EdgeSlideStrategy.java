/*
 * Computes slide geometry for a view pinned to one edge, chosen by edge. Edge 0 moves along Y,
 * edge 1 moves left along X, and any other value moves right along X.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class EdgeSlideStrategy extends ResultKt {
    public final int edge;

    public EdgeSlideStrategy(int edge) {
        this.edge = edge;
    }

    @Override // unnamed.ResultKt
    public final int getDirection() {
        switch (this.edge) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    @Override // unnamed.ResultKt
    public final int getOuterSize(View view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.edge) {
            case 0:
                return marginLayoutParams.bottomMargin + view.getMeasuredHeight();
            case 1:
                return marginLayoutParams.leftMargin + view.getMeasuredWidth();
            default:
                return marginLayoutParams.rightMargin + view.getMeasuredWidth();
        }
    }

    @Override // unnamed.ResultKt
    public final ViewPropertyAnimator animateSlide(View view, int start) {
        switch (this.edge) {
            case 0:
                return view.animate().translationY(start);
            case 1:
                return view.animate().translationX(-start);
            default:
                return view.animate().translationX(start);
        }
    }
}
