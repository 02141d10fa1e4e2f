package unnamed;

public abstract class NoOpCapabilities {
    public boolean matchesState(int[] iArr) {
        return false;
    }

    public boolean canScroll() {
        return false;
    }
}
