/*
 * A list view over a caller-supplied ArrayList that rejects null on add and set and passes every
 * other operation to that list. The list is held, not copied, so changes made through either one
 * show in the other. RandomAccess signals index access as cheap as the ArrayList's.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class NonNullList extends AbstractList implements RandomAccess {
    public final ArrayList delegate;

    public NonNullList(ArrayList arrayList) {
        Objects.requireNonNull(arrayList);
        this.delegate = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash follow the backing list, so this equals any List holding the same
        // elements in the same order.
        return this.delegate.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final void add(int i, Object obj) {
        // AbstractList's add(Object) and addAll both route through this method, so they get the
        // same null check.
        if (obj != null) {
            this.delegate.add(i, obj);
        } else {
            ThrowHelpers.throwNullPointer("Element must be non-null");
        }
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.delegate.contains(obj);
    }

    @Override
    public final Object get(int i) {
        return this.delegate.get(i);
    }

    @Override
    public final int indexOf(Object obj) {
        return this.delegate.indexOf(obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return this.delegate.lastIndexOf(obj);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.delegate.remove(obj);
    }

    @Override
    public final Object remove(int i) {
        // An Integer argument selects remove(Object) above, not this index form; this form returns
        // the removed element.
        return this.delegate.remove(i);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.delegate.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.delegate.retainAll(collection);
    }

    @Override
    public final Object set(int i, Object obj) {
        if (obj != null) {
            return this.delegate.set(i, obj);
        }
        ThrowHelpers.throwNullPointer("Element must be non-null");
        return null;
    }

    @Override
    public final Object[] toArray() {
        return this.delegate.toArray();
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        // Follows ArrayList.toArray(T[]): an array large enough is filled, and the slot after the
        // last element is set to null.
        return this.delegate.toArray(objArr);
    }
}
