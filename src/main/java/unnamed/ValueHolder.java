/*
 * A mutable pair of a value and a ValueTracker, both null until set.
 */
package unnamed;

public final class ValueHolder {
    public Object value;
    public ValueTracker tracker;
}
