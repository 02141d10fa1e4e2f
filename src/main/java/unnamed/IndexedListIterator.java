package unnamed;

import java.util.ListIterator;

/**
 * A {@link ListIterator} across a fixed number of elements that are retrieved
 * by index via {@link #getElement(int)}.
 *
 * <p>The set and add operations are unsupported.
 */
public abstract class IndexedListIterator extends ReadOnlyIterator2 implements ListIterator {
    public final int size;
    /**
     * Cursor between elements: next reads index and previous reads index - 1.
     */
    public int index;

    /**
     * Constructs an iterator across a sequence of the given size whose initial
     * position is at the specified position.  The first call to {@link
     * #nextIndex()} will return {@code position}, and the first call to {@link
     * #previousIndex()} will return {@code position - 1}.
     */
    public IndexedListIterator(int size, int position) {
        Preconditions2.checkPositionIndex(position, size);
        this.size = size;
        this.index = position;
    }

    /** Returns the element with the specified index. */
    public abstract Object getElement(int index);

    public final boolean hasNext() {
        return index < size;
    }

    public final Object next() {
        if (hasNext()) {
            // Post-increment returns the element at index, then advances; at index 2 this yields
            // element 2 and nextIndex becomes 3.
            return getElement(index++);
        }
        ErrorThrower.throwNoSuchElementEmpty();
        return null;
    }

    public final int nextIndex() {
        return index;
    }

    public final boolean hasPrevious() {
        return index > 0;
    }

    public final Object previous() {
        if (hasPrevious()) {
            // Pre-decrement moves back first; at index 3 this yields element 2 and leaves index at
            // 2.
            return getElement(--index);
        }
        ErrorThrower.throwNoSuchElementEmpty();
        return null;
    }

    public final int previousIndex() {
        // Returns -1 at the start.
        return index - 1;
    }

    /**
     * Throws {@code UnsupportedOperationException}.
     *
     * @throws UnsupportedOperationException always.
     */
    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws {@code UnsupportedOperationException}.
     *
     * @throws UnsupportedOperationException always.
     */
    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
