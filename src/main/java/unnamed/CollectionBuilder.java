/*
 * Base for builders whose add returns the builder, with a helper that picks the next backing
 * capacity.
 */
package unnamed;

public abstract class CollectionBuilder {
    public abstract CollectionBuilder add(Object element);

    public static int expandCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity >= 0) {
            if (minCapacity <= oldCapacity) {
                return oldCapacity;
            }
            // Grows by half plus one, e.g. 10 becomes 16; if that is still too small, minCapacity
            // is rounded up to a power of two, e.g. old 4 and min 20 give 7, then 32.
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            // Growth past Integer.MAX_VALUE wraps negative, so the result is capped at MAX_VALUE.
            if (newCapacity < 0) {
                return Integer.MAX_VALUE;
            }
            return newCapacity;
        }
        KeyTypeFactory.throwIllegalArgument("cannot store more than MAX_VALUE elements");
        return 0;
    }
}
