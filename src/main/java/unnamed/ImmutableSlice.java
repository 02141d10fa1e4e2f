/*
 * Read-only list view over every second slot of a shared array, starting at offset and holding
 * length entries.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableSlice extends ImmutableListBase {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ImmutableSlice(Object[] objArr, int i, int i2) {
        this.elements = objArr;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final boolean isPartialView() {
        // Reports a partial view because it exposes only some slots of the backing array.
        return true;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against length only, not the array size. Example: with offset 1,
        // index 2 reads elements[5].
        Preconditions2.checkElementIndex(i, this.length);
        // Elements are stored in pairs; this view picks one side of each pair.
        Object obj = this.elements[(i * 2) + this.offset];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
