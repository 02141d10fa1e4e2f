/*
 * A mutable int box that defaults to 0 and prints its value in decimal.
 */
package unnamed;

public final class IntHolder {
    public int value;

    public IntHolder(int intValue) {
        this.value = intValue;
    }

    public IntHolder() {
        this(0);
    }

    @Override
    public final String toString() {
        return Integer.toString(this.value);
    }
}
