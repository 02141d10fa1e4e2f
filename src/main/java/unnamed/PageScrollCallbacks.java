/*
 * Forwards page-change events to two optional functions. The selected page index goes to
 * nextListener and each scroll-state change goes to previousListener. Scroll offsets are ignored,
 * and a null listener is skipped.
 */
package unnamed;

public final class PageScrollCallbacks implements PageChangeListener {
    public final Function1 nextListener;
    public final Function1 previousListener;

    public PageScrollCallbacks(final Function1 previousListener, final Function1 nextListener) {
        this.previousListener = previousListener;
        this.nextListener = nextListener;
    }

    @Override
    public final void onPageScrolled(final float n, final int n2, final int n3) {
    }

    @Override
    public final void onPageSelected(final int n) {
        if (this.nextListener != null) {
            this.nextListener.invoke(n);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int n) {
        if (this.previousListener != null) {
            this.previousListener.invoke(n);
        }
    }
}
