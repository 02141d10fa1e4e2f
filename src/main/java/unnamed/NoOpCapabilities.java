/*
 * Base whose state-matching and scrolling checks both answer false unless overridden.
 */
package unnamed;

public abstract class NoOpCapabilities {
    public boolean matchesState(int[] state) {
        return false;
    }

    public boolean canScroll() {
        return false;
    }
}
