/*
 * Base holder for a StateRepository with mutable count and enabled fields. It also has one shared
 * ViewStateCompanion, created when the class loads.
 */
package unnamed;

public abstract class ViewStateHolder {
    public static final ViewStateCompanion Companion;
    public int count;
    public boolean enabled;
    public final StateRepository repository;

    static {
        Companion = new ViewStateCompanion();
    }

    public ViewStateHolder(final StateRepository repository) {
        this.repository = repository;
    }
}
