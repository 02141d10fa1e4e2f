/*
 * Abstract random-access mutable list base declaring index-based removal and setting hooks.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class IndexedList extends AbstractListBase implements RandomAccess, MutableListBase {
    public abstract void removeAt(int i);

    public abstract void setItemAt(int i);
}
