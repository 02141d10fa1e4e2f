/*
 * Abstract subclass of ContextualBase that only forwards its ContextHolder2 to the parent
 * constructor.
 */
package unnamed;

public abstract class ContextualCompat extends ContextualBase {
    public ContextualCompat(ContextHolder2 contextHolder2) {
        super(contextHolder2);
    }
}
