/*
 * Iterator that expands counted entries from a source iterator, holding the current value in c and
 * its remaining repeats in a.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public final class c41 extends n93 {
    public int a;
    public Object c;
    public final Iterator d;

    public c41(n93 entries) {
        this.d = entries;
    }

    @Override
    public final boolean hasNext() {
        // Pending repeats count as remaining even after the source iterator is exhausted.
        return this.a > 0 || this.d.hasNext();
    }

    @Override
    public final Object next() {
        // Repeats each entry's value as many times as its count
        if (this.a <= 0) {
            j22 entry = (j22) this.d.next();
            this.c = entry.a;
            this.a = entry.a();
        }
        this.a--;
        Object value = this.c;
        Objects.requireNonNull(value);
        return value;
    }
}
