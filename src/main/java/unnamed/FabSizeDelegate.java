/*
 * Reports size and padding metrics of an ExtendedFloatingActionButton for one of two modes, chosen
 * by kind. Kind 0 answers every query from the button's collapsed size and collapsed padding,
 * which gives a square collapsed shape. Any other kind answers from the measured size and the
 * button's l0 and m0 fields. Every getter switches on the final kind field, so one instance always
 * answers for a single mode.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FabSizeDelegate implements FabMetrics {
    /**
     * 0 selects the collapsed metrics; every other value selects the measured ones.
     */
    public final int kind;
    public final ExtendedFloatingActionButton fab;

    public FabSizeDelegate(ExtendedFloatingActionButton extendedFloatingActionButton, int i) {
        this.kind = i;
        this.fab = extendedFloatingActionButton;
    }

    @Override
    public final int getPadding() {
        int i = this.kind;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        switch (i) {
            case 0:
                return extendedFloatingActionButton.getCollapsedPadding();
            default:
                return extendedFloatingActionButton.m0;
        }
    }

    @Override
    public final int getHeight() {
        int i = this.kind;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        switch (i) {
            case 0:
                return extendedFloatingActionButton.getCollapsedSize();
            default:
                return extendedFloatingActionButton.getMeasuredHeight();
        }
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        int collapsedSize;
        switch (this.kind) {
            case 0:
                collapsedSize = this.fab.getCollapsedSize();
                // The collapsed layout uses the collapsed size for both width and height.
                return new ViewGroup.LayoutParams(collapsedSize, collapsedSize);
            default:
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view sizes to its content in
                // both directions.
                return new ViewGroup.LayoutParams(-2, -2);
        }
    }

    @Override
    public final int getWidth() {
        int i = this.kind;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        switch (i) {
            case 0:
                return extendedFloatingActionButton.getCollapsedSize();
            default:
                // Takes the measured width without its current start and end padding, then adds l0
                // and m0. Example: measured 200 with paddings 16 and 16, and l0 = m0 = 20, gives
                // 200 - 16 - 16 + 20 + 20 = 208.
                return (extendedFloatingActionButton.getMeasuredWidth() - extendedFloatingActionButton.getPaddingStart()) - extendedFloatingActionButton.getPaddingEnd() + extendedFloatingActionButton.l0 + extendedFloatingActionButton.m0;
        }
    }

    @Override
    public final int getEndPadding() {
        int i = this.kind;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        switch (i) {
            case 0:
                return extendedFloatingActionButton.getCollapsedPadding();
            default:
                return extendedFloatingActionButton.l0;
        }
    }
}
