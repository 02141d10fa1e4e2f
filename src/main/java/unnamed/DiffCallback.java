/*
 * Abstract item-comparison callback: subclasses must decide item identity and content equality,
 * and the change payload defaults to null.
 */
package unnamed;

public abstract class DiffCallback {

    public abstract boolean areItemsTheSame(Object oldItem, Object newItem);

    public abstract boolean areContentsTheSame(Object oldItem, Object newItem);

    public Object getChangePayload(Object oldItem, Object newItem) {
        return null;
    }
}
