package unnamed;

public final class ToggleHolder {
    /**
     * Set once at construction; there is no setter.
     */
    public final boolean enabled;

    // options is accepted but not used
    public ToggleHolder(boolean defaultEnabled, ToggleOptions options) {
        enabled = defaultEnabled;
    }

}
