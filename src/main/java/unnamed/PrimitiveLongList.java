/*
 * Abstract random-access mutable list base that leaves setIndex and setTimestamp to subclasses.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class PrimitiveLongList extends AbstractListBase implements RandomAccess, MutableListBase {
    public abstract void setIndex(int index);

    public abstract void setTimestamp(long value);
}
